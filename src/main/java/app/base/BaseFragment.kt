package app.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

abstract class BaseFragment<T : ViewDataBinding, V : BaseViewModel<T>> : Fragment() {
    lateinit var viewModel: V
    lateinit var binding: T
    val mDataBinding: T get() = binding
    var isUserVisible: Boolean = false
    var isPaused: Boolean = false
    private var isViewModelInit = false
    private var isBindingInit = false

    /**
     * inflateBinding must run first, because binding is handed to the view model. Later calls
     * keep the first view model.
     */
    protected fun initViewModel(viewModelClass: Class<V>) {
        if (!isViewModelInit) {
            viewModel = ViewModelProvider(this).get(viewModelClass)
            viewModel.context = requireContext()
            viewModel.dataBinding = binding
            isViewModelInit = true
        }
    }

    protected fun inflateBinding(layoutRes: Int, inflater: LayoutInflater, container: ViewGroup?) {
        // Inflates only once; later calls keep the first binding.
        if (!isBindingInit) {
            val decorView = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutRes, container, false)
            // Lets bound LiveData update with this fragment's lifecycle.
            decorView.lifecycleOwner = this
            binding = decorView as T
            isBindingInit = true
        }
    }

    /**
     * The view model is cleared with the fragment, so a later attach (a new MainActivity holding
     * the same tab fragment) inflates and binds afresh.
     */
    override fun onDestroy() {
        super.onDestroy()
        isViewModelInit = false
        isBindingInit = false
    }

    open fun clearCache() {
    }
}
