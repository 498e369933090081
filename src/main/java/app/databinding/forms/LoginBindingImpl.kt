/*
 * Binds a login form layout to a LoginViewModel. Two LiveData values drive the visibility of the
 * progress view and the web view, and seven numbered click listeners route taps back into the view
 * model. Changes set bits in mDirtyFlags: 0x1 for social-login visibility, 0x2 for loading, 0x4
 * for a new view model and 0x8 for a full refresh. executeBindings later reads and clears these
 * bits to decide which views to touch. onFieldChange and setViewModel only mark bits and ask for a
 * rebind, while onPositionClick reads the current view model at tap time.
 */
package app.databinding.forms

import com.branelor.sciotovalleyoh.BR
import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LiveData
import app.clicks.PositionClickListener
import app.di.network.LoginViewModel
import app.bindingadapters.ViewBindingAdapters
import com.branelor.core_ui.customviews.RequiredFieldTextInputEditText
import com.branelor.core_ui.customviews.WaitProgress
import com.branelor.sciotovalleyoh.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/**
 * The indexes into oss pick which mapped view goes to each FormDataBinding slot, so they must
 * match the slot numbers the layout and sViewsWithIds give.
 */
class LoginBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    oss: Array<Any?>,
) : FormDataBinding(bindingComponent, root, oss[17] as MaterialCardView?,
    oss[13] as MaterialCardView?,
    oss[4] as MaterialCardView?,
    oss[5] as MaterialCardView?,
    oss[6] as MaterialCardView?,
    oss[18] as RequiredFieldTextInputEditText?,
    oss[15] as RequiredFieldTextInputEditText?,
    oss[14] as RequiredFieldTextInputEditText?,
    oss[1] as MaterialButton?,
    oss[9] as WaitProgress?,
    oss[8] as WebView?), PositionClickListener.PositionCallback {

    /**
     * mapBindings fills a 19-slot array: slots 0 to 9 come from the layout's binding tags and
     * slots 10 to 18 from the ids in sViewsWithIds.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds),
    )

    /**
     * Starts with every bit set, but init replaces it with 0x8 through invalidateAll before any
     * bind runs.
     */
    var mDirtyFlags: Long = -1

    val signInButton: MaterialButton
    val signUpButton: MaterialButton
    val googleSignInButton: MaterialButton

    /**
     * Built once in init; each carries the number that onPositionClick switches on.
     */
    val mCallback6: PositionClickListener
    val mCallback4: PositionClickListener
    val mCallback2: PositionClickListener
    val mCallback7: PositionClickListener
    val mCallback5: PositionClickListener
    val mCallback3: PositionClickListener
    val mCallback1: PositionClickListener

    init {
        this.cardThree.tag = null
        this.cardFour.tag = null
        this.cardFive.tag = null
        this.submitButton.tag = null

        // mapBindings has already used the layout's tags to find these views, so the tags are
        // cleared here.
        val rootView: View = oss[0] as ConstraintLayout
        rootView.tag = null
        signInButton = oss[2] as MaterialButton
        signInButton.tag = null
        signUpButton = oss[3] as MaterialButton
        signUpButton.tag = null
        googleSignInButton = oss[7] as MaterialButton
        googleSignInButton.tag = null
        waitProgress.tag = null
        termsWebView.tag = null
        // Lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this)

        mCallback6 = PositionClickListener(this, 6)
        mCallback4 = PositionClickListener(this, 4)
        mCallback2 = PositionClickListener(this, 2)
        mCallback7 = PositionClickListener(this, 7)
        mCallback5 = PositionClickListener(this, 5)
        mCallback3 = PositionClickListener(this, 3)
        mCallback1 = PositionClickListener(this, 1)
        // Sets only 0x8, so the first executeBindings attaches all listeners and, through masks
        // 0xd and 0xe, reads both LiveData values.
        invalidateAll()
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 for socialLoginVisible and 1
     * for loading. Any other slot is reported as not handled.
     */
    override fun onFieldChange(localFieldId: Int, data: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelLiveData(data as LiveData<Boolean>?, fieldId)
            }
            1 -> {
                data as LiveData<Boolean>?
                return onChangeViewModelLoading(fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelLiveData(
        ViewModelLiveData: LiveData<Boolean>?,
        fieldId: Int,
    ): Boolean {
        // fieldId 0 is the whole-value change a LiveData observer reports; other ids leave the
        // flags alone and return false.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }
    /**
     * Same rule as slot 0, but bit 0x2 falls only in mask 0xe, so only the loading-driven view
     * rebinds.
     */
    fun onChangeViewModelLoading(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }
    override fun executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and leads to another pass rather than being lost.
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModelLoading: LiveData<Boolean>? = null
        var androidxLifecycleLiveDataBooleanGetValue: Boolean? = null
        var viewModelLiveData1: LiveData<Boolean>? = null
        var viewModel: LoginViewModel? = mViewState
        var boxBoolViewModelLoading: Boolean? = null

        // 0xf means any bit; 0xd is 0x8, 0x4 and 0x1, and 0xe is 0x8, 0x4 and 0x2. Example: after
        // setViewModel alone the flags are 0x4, so both LiveData are re-read and re-registered but
        // listeners are not reattached.
        if (dirtyFlags and 0xf != 0L) {


            if (dirtyFlags and 0xd != 0L) {

                if (viewModel != null) {
                    viewModelLiveData1 = viewModel.socialLoginVisible
                }
                // Re-registering moves observation to the current model's LiveData; with no view
                // model it is null.
                updateLiveDataRegistration(0, viewModelLiveData1)

                androidxLifecycleLiveDataBooleanGetValue = viewModelLiveData1?.value
            }
            if (dirtyFlags and 0xe != 0L) {

                if (viewModel != null) {
                    viewModelLoading = viewModel.loading
                }
                updateLiveDataRegistration(1, viewModelLoading)

                boxBoolViewModelLoading = viewModelLoading?.value
            }
        }
        // The listeners depend only on this binding, not on the view model, so they are set on a
        // full refresh alone.
        if (dirtyFlags and 0x8L != 0L) {
            cardThree.setOnClickListener(this.mCallback4)
            cardFour.setOnClickListener(this.mCallback5)
            cardFive.setOnClickListener(this.mCallback6)
            submitButton.setOnClickListener(this.mCallback1)
            signInButton.setOnClickListener(this.mCallback2)
            signUpButton.setOnClickListener(this.mCallback3)
            googleSignInButton.setOnClickListener(this.mCallback7)
        }
        // The value is null when there is no view model or LiveData, and bindVisibility receives
        // it as is.
        if (dirtyFlags and 0xeL != 0L) {
            ViewBindingAdapters.bindVisibility(waitProgress, boxBoolViewModelLoading)
        }
        if (dirtyFlags and 0xdL != 0L) {

            ViewBindingAdapters.bindVisibility(termsWebView, androidxLifecycleLiveDataBooleanGetValue)
        }
    }
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }
    /**
     * The model is stored before 0x4 is marked, so the next executeBindings reads the new model's
     * LiveData.
     */
    override fun setViewModel(Variable: LoginViewModel?) {
        this.mViewState = Variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(BR.viewModel)
        requestRebind()
    }

    /**
     * Numbers come from the listeners set in executeBindings: 1 submitButton, 2 signInButton, 3
     * signUpButton, 4 to 6 cardThree to cardFive, 7 googleSignInButton. Each case reads mViewState
     * now and does nothing when it is null.
     */
    override fun onPositionClick(position: Int) {
        var viewModelLiveData: LoginViewModel? = null
        var viewModel: LoginViewModel? = null
        var viewModel1: LoginViewModel? = null
        var viewModel2: LoginViewModel? = null
        var viewModel3: LoginViewModel? = null
        var viewModel4: LoginViewModel? = null
        var viewModel5: LoginViewModel? = null


        when(position) {
            1 -> {

                viewModel = mViewState
                if (viewModel != null) {
                    viewModel.onWebViewSuccess(false)
                }
            }
            2 -> {

                viewModelLiveData = mViewState
                if (viewModelLiveData != null) {
                    viewModelLiveData.onWebViewSuccess(true)

                }
            }
            // The username comes from inputThree and the password from inputTwo; the guard below
            // checks for null only.
            3 -> {
                viewModel1 = mViewState
                val inputThree = inputThree
                val inputThreeGetText = inputThree?.text
                var inputThreeGetTextJavaLangStringToString: String? = null

                if (inputThreeGetText != null) {

                    inputThreeGetTextJavaLangStringToString = inputThreeGetText.toString()
                }
                val inputTwo = inputTwo
                val inputTwoGetText = inputTwo?.text
                var inputTwoGetTextJavaLangStringToString: String? = null

                if (inputTwoGetText != null) {

                    inputTwoGetTextJavaLangStringToString = inputTwoGetText.toString()
                }

                // Sign in only once both fields have text.
                if (viewModel1 != null && inputThreeGetTextJavaLangStringToString != null && inputTwoGetTextJavaLangStringToString != null) {
                    val username = inputThreeGetTextJavaLangStringToString
                    val password = inputTwoGetTextJavaLangStringToString
                    viewModel1.loginUser(username, password)
                }
            }
            // Cases 4 to 6 each pass a fixed sign-in address to onSocialSignInClicked and read no
            // field text.
            4 -> {
                viewModel2 = mViewState
                if (viewModel2!= null) {
                    viewModel2.onSocialSignInClicked("https://auth.example/users/auth/facebook")
                }
            }
            5 -> {
                viewModel3 = mViewState
                if (viewModel3 != null) {
                    viewModel3.onSocialSignInClicked("https://auth.example/users/auth/google_oauth2_app")
                }
            }
            6 -> {
                viewModel4 = mViewState
                if (viewModel4 != null) {
                    viewModel4.onSocialSignInClicked("https://auth.example/users/auth/microsoft_graph")
                }
            }
            // Reads inputOne's text for onResetPasswordClicked; a missing view or text skips the
            // call.
            7 -> {
                viewModel5 = mViewState
                val inputOne = inputOne
                val inputOneGetText = inputOne?.text
                var inputOneGetTextJavaLangStringToString: String? = null
                if (inputOneGetText != null) {
                    inputOneGetTextJavaLangStringToString = inputOneGetText.toString()
                }


                if (viewModel5 != null && inputOneGetTextJavaLangStringToString != null) {
                    viewModel5.onResetPasswordClicked(inputOneGetTextJavaLangStringToString)
                }
            }
        }
    }
    /**
     * Maps layout ids to slots 10 to 18 of the array that mapBindings fills.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.nsv_login, 10)
            sViewsWithIds.put(R.id.textView2, 11)
            sViewsWithIds.put(R.id.signInLabel, 12)
            sViewsWithIds.put(R.id.cv_login, 13)
            sViewsWithIds.put(R.id.et_username, 14)
            sViewsWithIds.put(R.id.et_password, 15)
            sViewsWithIds.put(R.id.signInWithLabel, 16)
            sViewsWithIds.put(R.id.cv_forgot_password, 17)
            sViewsWithIds.put(R.id.et_email, 18)
        }
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false, so the caller knows this layout
     * lacks that variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            BR.viewModel -> setViewModel(variable as LoginViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }
}
