/*
 * Abstract binding for a form screen with five cards, three required-field inputs, a submit
 * button, a wait indicator and a web view, driven by a LoginViewModel. Besides the positional
 * fields, it exposes second names for two of the same views and looks up a status text view by id.
 * Code written against either set of names therefore works on one set of widgets. Two observable
 * local fields are reserved for the subclass.
 */
package app.databinding.forms;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.di.network.LoginViewModel;

import com.branelor.core_ui.customviews.RequiredFieldTextInputEditText;
import com.branelor.core_ui.customviews.WaitProgress;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class FormDataBinding extends ViewDataBinding {
    public final MaterialCardView cardFive;
    public final MaterialCardView cardFour;
    public final MaterialCardView cardOne;
    public final MaterialCardView cardThree;
    public final MaterialCardView cardTwo;
    public final RequiredFieldTextInputEditText inputOne;
    public final RequiredFieldTextInputEditText inputThree;
    public final RequiredFieldTextInputEditText inputTwo;
    public LoginViewModel mViewState;
    public final MaterialButton submitButton;
    public final WaitProgress waitProgress;
    public final WebView termsWebView;
    /** The login screen's names: the social sign-in web view, the wait indicator and the status text. */
    public final WebView wvSocialLogin;
    public final WaitProgress progressBar;
    public final TextView textStatus;

    public FormDataBinding(Object obj, View view, MaterialCardView materialCardView, MaterialCardView materialCardView2, MaterialCardView materialCardView3, MaterialCardView materialCardView4, MaterialCardView materialCardView5, RequiredFieldTextInputEditText requiredFieldTextInputEditText, RequiredFieldTextInputEditText requiredFieldTextInputEditText2, RequiredFieldTextInputEditText requiredFieldTextInputEditText3, MaterialButton materialButton, WaitProgress waitProgress, WebView webView) {
        super(obj, view, 2);
        this.cardOne = materialCardView;
        this.cardTwo = materialCardView2;
        this.cardThree = materialCardView3;
        this.cardFour = materialCardView4;
        this.cardFive = materialCardView5;
        this.inputOne = requiredFieldTextInputEditText;
        this.inputTwo = requiredFieldTextInputEditText2;
        this.inputThree = requiredFieldTextInputEditText3;
        this.submitButton = materialButton;
        this.waitProgress = waitProgress;
        this.termsWebView = webView;
        // wvSocialLogin is the same WebView instance as termsWebView, and progressBar on the next
        // line is the same WaitProgress as waitProgress. Work done through one name shows in the
        // other.
        this.wvSocialLogin = webView;
        this.progressBar = waitProgress;
        // findViewById searches the root's view tree and returns null when the layout has no
        // R.id.text_status, so check for null before use.
        this.textStatus = view.findViewById(com.branelor.sciotovalleyoh.R.id.text_status);
    }

    public abstract void setViewModel(LoginViewModel loginViewModel);
}
