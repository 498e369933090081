/*
 * Fragment that inflates the empty_fragment layout through its base class and sets up no views.
 */
package com.branelor.app.z_base

import basebinding.EmptyFragmentBinding
import com.branelor.core_ui.BaseFragment
import com.branelor.sciotovalleyoh.R

class EmptyFragment : BaseFragment<EmptyFragmentBinding>() {

    override fun getLayoutResId(): Int = R.layout.empty_fragment

    override fun initViews() {
    }
}
