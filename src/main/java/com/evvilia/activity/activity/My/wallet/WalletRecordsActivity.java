/*
 * Drives paging for wallet lists whose subclasses supply the title, the adapter, the request for a
 * page, and how pages and footer states are shown. init builds the list and loads page 1; later
 * loads come from scrolling to the end, from a footer retry through handler, or from the
 * full-screen retry. All of them go through loadPage, which shares page, loading and hasMore with
 * the request callback.
 */
package com.evvilia.activity.activity.My.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvilia.activity.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.Collections;
import java.util.List;

import callback.HttpCallback;
import retrofit2.Call;

/**
 * A wallet list screen that loads its records page by page: the next page loads when the list is
 * scrolled to its end. The adapter's footer shows the paging state (1103 loading, 1104 more to
 * load, 1105 no more, 1106 failed); its retry sends 1103 to handler, which loads the page again.
 */
public abstract class WalletRecordsActivity<D> extends BaseActivity {
    public static final int FOOTER_LOADING = 1103;
    public static final int FOOTER_LOAD_MORE = 1104;
    public static final int FOOTER_NO_MORE = 1105;
    public static final int FOOTER_FAILED = 1106;

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    /**
     * The next page to request. It rises only after a success, so a failed page is retried with
     * the same number, and page == 1 means nothing has loaded yet.
     */
    public int page = 1;
    /**
     * loadPage returns at once while this is set, so scrolling and retries cannot send overlapping
     * requests.
     */
    public boolean loading;
    /**
     * This becomes false after an empty page, which stops the scroll listener from asking for
     * more.
     */
    public boolean hasMore = true;

    /**
     * The handler runs on the main looper, so the reload runs on the UI thread; other message
     * codes are ignored.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == FOOTER_LOADING) {
                loadPage();
            }
        }
    };

    public abstract String getScreenTitle();

    public abstract RecyclerView.Adapter createAdapter();

    public abstract Call<BaseEntity<List<D>>> requestPage(int page);

    /**
     * Shows a loaded page: the first replaces the list, later ones are added to it.
     */
    public abstract void showPage(List<D> records, boolean first);

    public abstract void setFooterState(int state);

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet_records);
        setSlideBack();
        toolbar = findViewById(R.id.tool_bar);
        setBaseBackToolbar(toolbar, getScreenTitle());
        recyclerView = findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is set before the first loadPage, whose setFooterState call reaches it.
        recyclerView.setAdapter(createAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(android.support.v7.widget.RecyclerView view, int dx, int dy) {
                // With 21 items, a last visible position of 20 meets 21 - 1 and loads; a position
                // of 19 does not.
                if (hasMore && !loading
                        && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                    loadPage();
                }
            }
        });
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        loadPage();
    }

    public final void loadPage() {
        if (loading) {
            return;
        }
        loading = true;
        setFooterState(FOOTER_LOADING);
        requestPage(page).enqueue(new HttpCallback<BaseEntity<List<D>>>() {
            @Override
            public void onSuc(BaseEntity<List<D>> response) {
                // Null data counts as an empty page and so ends paging.
                List<D> records = response.getData() == null ? Collections.<D>emptyList() : response.getData();
                // page still holds the number just loaded, so only page 1 replaces the list;
                // page++ comes last for that reason.
                showPage(records, page == 1);
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
                hasMore = !records.isEmpty();
                setFooterState(hasMore ? FOOTER_LOAD_MORE : FOOTER_NO_MORE);
                page++;
            }

            @Override
            public void onFail(Call<BaseEntity<List<D>>> call, Throwable t, int httpCode) {
                failed(httpCode);
            }

            @Override
            public void onOtherRet(BaseEntity<List<D>> response, int ret) {
                failed(ret);
            }

            @Override
            public void onAfter() {
                loading = false;
            }
        });
    }

    /**
     * A failed first page covers the screen with a retry; a later one shows retry in the footer.
     */
    private void failed(int code) {
        // Without a loading view, a failure on the first page falls back to the footer.
        if (page == 1 && mLoadingView != null) {
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows loading again before requesting the same page number.
                    mLoadingView.showLoading(false);
                    loadPage();
                }
            });
            mLoadingView.showFailed(code);
        } else {
            setFooterState(FOOTER_FAILED);
        }
    }
}
