/*
 * Base activity: onCreate(Bundle) asks the subclass for its layout through the abstract
 * onCreate(), binds it with DataBindingUtil, and only then runs initView() and initData(), so both
 * can use mDataBinding and mContext. The click interfaces are implemented here and forwarded to
 * overridable callbacks. One loading dialog is created on first use and reused after that.
 */
package flc.ast;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Base of every activity here: binds onCreate()'s layout, then runs initView() and initData().
 * Clicks reach onClickCallback, item clicks onItemClickCallback and child clicks onItemChildClick.
 */
public abstract class BaseAc<T extends ViewDataBinding> extends AppCompatActivity
        implements View.OnClickListener, OnItemClickListener, OnItemChildClickListener {
    /**
     * Null until onCreate(Bundle) has set the content view.
     */
    public T mDataBinding;
    public Context mContext;
    /**
     * Created by the first showDialog call and kept for the rest of the activity's life.
     */
    private AlertDialog loadingDialog;

    /** Gives the layout that the activity shows. */
    public abstract int onCreate();

    /**
     * Called after binding; this is where listeners and adapters are attached.
     */
    public abstract void initView();

    /**
     * Called right after initView().
     */
    public abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout call so that every later step can use it.
        mContext = this;
        // The abstract onCreate() runs here, so any work it does happens before the layout is
        // bound.
        mDataBinding = DataBindingUtil.setContentView(this, onCreate());
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    public void onClickCallback(View v) {
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    /**
     * Child clicks are dropped unless a subclass overrides this.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** Shows a loading dialog with the text; a second call only replaces the text. */
    public void showDialog(String text) {
        if (loadingDialog == null) {
            // Not cancelable, so it stays on screen until dismissDialog is called.
            loadingDialog = new AlertDialog.Builder(this).setCancelable(false).create();
        }
        loadingDialog.setMessage(text);
        loadingDialog.show();
    }

    public void dismissDialog() {
        // Does nothing if showDialog was never called.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
