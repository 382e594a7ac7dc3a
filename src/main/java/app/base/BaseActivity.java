/*
 * Base activity that sets the status bar style on create, reports pause and resume to the
 * MobclickAgent analytics library, and joins a view model to a data binding. Subclasses call
 * initViewModel with their view model class and layout id; it sets the content view and gives the
 * view model this activity and the binding.
 */
package app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.umeng.analytics.MobclickAgent;

import app.util2.StatusBarUtil;

public class BaseActivity<T extends ViewDataBinding, V extends BaseViewModel<T>> extends AppCompatActivity {
    public V viewModel;
    public T mDataBinding;
    public boolean loaded;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.INSTANCE.setStatusBarStyle(getWindow());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }


    public final T getDataBinding() {
        return this.mDataBinding;
    }


    public final V getViewModel() {
        return this.viewModel;
    }

    public final void initViewModel(Class<V> viewModelClass, int layoutId) {
        // ViewModelProvider returns the existing instance for this activity and class when there
        // is one, for example after a rotation, so the context and binding below are set again on
        // it.
        ViewModel model = new ViewModelProvider(this).get(viewModelClass);
        this.viewModel = (V) model;
        // Must come before setDataBinding below, because mDataBinding is null until this call.
        this.initDataBinding(layoutId);

        V vm = this.viewModel;
        vm.setContext(this);
        V v = this.viewModel;
        T binding = this.mDataBinding;
        v.setDataBinding(binding);
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final void initDataBinding(int layoutId) {
        ViewDataBinding binding = DataBindingUtil.setContentView(this, layoutId);
        // With a lifecycle owner set, LiveData used in the layout's expressions updates the views
        // only while this activity is active.
        binding.setLifecycleOwner(this);
        this.mDataBinding = (T) binding;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }


}
