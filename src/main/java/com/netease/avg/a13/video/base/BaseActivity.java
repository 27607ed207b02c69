package com.netease.avg.a13.video.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.netease.avg.a13.R;
import com.netease.avg.a13.video.helper.ToolbarHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the video pick, record and preview screens. onCreate runs, in order: init() (read the
 * intent, before any view exists), the layout of getLayoutId() with its bound views, the toolbar
 * (when the layout has R.id.toolbar) through initToolbar, initView() and initData().
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder mUnbinder;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public abstract int getLayoutId();

    public void init() {
    }

    public void initToolbar(ToolbarHelper helper) {
    }

    public void initView() {
    }

    public void initData() {
    }

    /** Keeps a subscription of this screen, to be disposed when the screen is destroyed. */
    public void subscribe(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        View toolbarView = findViewById(R.id.toolbar);
        if (toolbarView instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) toolbarView;
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            initToolbar(new ToolbarHelper(toolbar, getSupportActionBar()));
        }
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDisposables.clear();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
