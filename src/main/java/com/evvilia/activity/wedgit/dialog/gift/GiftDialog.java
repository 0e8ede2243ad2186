/*
 * Bottom-anchored dialog for picking a gift and a count and sending it to the target described by
 * a GiftSourceEntity. initView waits for layout, fetches the gift list, fills a ViewPager and
 * selects the first gift through the shared GiftSelectionManager singleton, which reports count
 * and selection changes back to the listeners set in initListener. The send button posts the
 * selected gift and count. A paid result shows a GiftDisplayManager toast, posts a GiftSendEvent
 * on the app bus and dismisses. An unpaid result opens PayActivity, and the dialog finishes later
 * in onEvent. Holding the plus or minus area repeats steps through a scheduled executor feeding a
 * Handler.
 */
package com.evvilia.activity.wedgit.dialog.gift;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.api.ApiRequest;
import com.evvilia.activity.activity.My.wallet.MyWalletDetailActivity;
import com.evvilia.activity.activity.My.wallet.PayActivity;
import com.evvilia.activity.webviewlibrary.SystemWebviewActivity;
import com.evvilia.activity.base.BaseDialog;
import com.evvilia.activity.entity.gift.GiftDialogApiEntity;
import com.evvilia.activity.entity.gift.GiftDialogEntity;
import com.qianfanyun.base.entity.gift.GiftDisplayEntity;
import com.evvilia.activity.entity.gift.GiftSendApiEntity;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.evvilia.activity.event.gift.GiftSendEvent;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.evvilia.activity.net.ApiCallback;
import com.evvilia.activity.util.AccountManager;
import com.evvilia.activity.util.ConfigManager;
import com.evvilia.activity.util.DisplayUtils;
import com.evvilia.activity.util.StringUtils;
import com.evvilia.activity.wedgit.CircleIndicator;
import dialog.ConfirmDialog;
import okhttp3.Request;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GiftDialog extends BaseDialog {
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.circleIndicator)
    CircleIndicator circleIndicator;
    @BindView(R.id.tv_rest)
    TextView tvRest;
    @BindView(R.id.rl_reduce)
    RelativeLayout rlReduce;
    @BindView(R.id.imv_reduce)
    ImageView imvReduce;
    @BindView(R.id.tv_gift_num)
    TextView tvGiftNum;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.imv_add)
    ImageView imvAdd;
    @BindView(R.id.btn_give)
    Button btnGive;
    private ProgressDialog progressDialog;
    private Context context;
    /**
     * Created only once per dialog instance in initView, so retries and reopenings reuse the same
     * request object.
     */
    private ApiRequest<GiftDialogApiEntity> dialogApi;
    private ApiRequest<GiftSendApiEntity> sendApi;
    /**
     * bizType, source and bizId are set by show and showWithIds before the dialog is added, and
     * each is copied into the GiftSendEvent posted on send, payment or cancel.
     */
    private String bizType;
    private GiftSourceEntity source;
    private String bizId;

    /**
     * Exists only while the plus or minus area is held; stopRepeat shuts it down and clears it, so
     * the next press builds a new one.
     */
    private ScheduledExecutorService repeatExecutor;
    /**
     * Bound to the looper of the thread that creates the dialog, so ticks posted from the
     * scheduler thread reach the selection manager on that thread; msg.what carries the pressed
     * view's id, which picks increase or decrease.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.rl_add:
                    GiftSelectionManager.getInstance().increase();
                    break;
                case R.id.rl_reduce:
                    GiftSelectionManager.getInstance().decrease();
                    break;
            }
        }
    };
    /**
     * Set when a send completes, either directly or after payment, so onDismiss does not also post
     * a cancel event.
     */
    private boolean giftSent = false;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_gift_dialog;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        context = getContext();
        // Paired with the unregister in onDismiss; while registered, onEvent receives the
        // PayResultEvent for a gift that needed payment.
        MyApplication.getBus().register(this);
        // Keeps every gift page instantiated instead of letting the pager destroy pages that go
        // off screen.
        viewpager.setOffscreenPageLimit(Integer.MAX_VALUE);
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("赠送中...");
        if (dialogApi == null)
            dialogApi = new ApiRequest<>();
        // Posted so that llRoot has been measured before its height is copied to the loading view,
        // and only then is the list requested.
        llRoot.post(new Runnable() {
            @Override
            public void run() {
                //让加载视图与内容区域等高
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLoadingView().getLayoutParams();
                params.height = llRoot.getHeight();
                params.topMargin = DisplayUtils.dp2px(context, 7.0F);
                getLoadingView().setLayoutParams(params);

                loadGifts();
            }
        });

        getLoadingView().setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadGifts();//重试加载礼物列表
            }
        });
        getLoadingView().setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadGifts();//重试加载礼物列表
            }
        });
    }

    /**
     * 加载礼物列表
     */
    private void loadGifts() {
        // Shows the spinner; the callback then replaces it with the pager content, an empty
        // message or a failure state.
        getLoadingView().showLoading(false);
        dialogApi.getGiftList(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResult((GiftDialogApiEntity) o);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e, int ret) {
                super.onError(request, e, ret);
                getLoadingView().showFailed(ret);
            }

            // Returns early when the fragment view is gone, so a response that arrives after the
            // view was destroyed touches no bound views.
            public void handleResult(final GiftDialogApiEntity entity) {
                super.onSuccess(entity);
                if (getView() == null) {
                    return;
                }
                // ret 0 with at least one gift fills the pager; ret 0 with an empty list shows the
                // empty state; any other ret is shown as a failure with that code.
                if (entity.getRet() == 0) {
                    if (entity.getData().getGifts().size() > 0) {
                        GiftPagerAdapter adapter = new GiftPagerAdapter(context, entity.getData().getGifts());
                        viewpager.setAdapter(adapter);
                        circleIndicator.setViewPager(viewpager);
                        // With at most one page the indicator is hidden but still keeps its space
                        // in the layout.
                        if (adapter.getCount() <= 1) {
                            circleIndicator.setVisibility(View.INVISIBLE);
                        } else {
                            circleIndicator.setVisibility(View.VISIBLE);
                        }
                        // Runs from the pager's message queue, after the new adapter has been
                        // applied, so the first gift is selected only once the pages exist.
                        viewpager.post(new Runnable() {
                            @Override
                            public void run() {
                                if (entity.getData().getGifts().size() > 0)
                                    GiftSelectionManager.getInstance().select(entity.getData().getGifts().get(0));
                            }
                        });
                        tvRest.setText(entity.getData().getGold());
                        getLoadingView().dismissLoadingView();
                    } else {
                        getLoadingView().showEmpty(false, "没有可选择的礼物哦");
                    }
                } else {
                    getLoadingView().showFailed(entity.getRet());
                }

            }
        });
    }

    @Override
    protected void initListener() {
        // Both areas share the same press logic; the view id they report decides increase or
        // decrease in the handler.
        rlReduce.setOnTouchListener(new PressRepeatListener());
        rlAdd.setOnTouchListener(new PressRepeatListener());
        // Replaces the count listener on the shared singleton. Minus is disabled and greyed at a
        // count of 1 or less, so a count of 1 disables it and 2 enables it.
        GiftSelectionManager.getInstance().setCountListener(new GiftSelectionManager.GiftCountListener() {
            @Override
            public void onCountChanged(int num) {
                if (num <= 1) {
                    imvReduce.setEnabled(false);
                    imvReduce.setImageResource(R.mipmap.icon_gift_reduce_grey);
                } else {
                    imvReduce.setEnabled(true);
                    imvReduce.setImageResource(R.mipmap.icon_gift_reduce);
                }
                tvGiftNum.setText(num + "");
            }

            @Override
            public void onCountDisabled() {
                imvReduce.setEnabled(false);
            }
        });

        // Listener slot 0. A new selection resets the controls to their minimum-count look.
        // onNoGift greys out and disables minus, plus and send.
        GiftSelectionManager.getInstance().setItemListener(0, new GiftSelectionManager.GiftItemListener() {
            @Override
            public void onGiftSelected(GiftDialogEntity gift) {
                //显示不可减状态
                imvReduce.setImageResource(R.mipmap.icon_gift_reduce_grey);
                imvAdd.setImageResource(R.mipmap.icon_gift_add);
                btnGive.setBackgroundResource(R.drawable.bg_corner_send_gift);
                imvReduce.setEnabled(false);
                imvAdd.setEnabled(true);
                btnGive.setEnabled(true);
            }

            @Override
            public void onNoGift() {
                imvReduce.setImageResource(R.mipmap.icon_gift_reduce_grey);
                imvAdd.setImageResource(R.mipmap.icon_gift_add_grey);
                btnGive.setBackgroundResource(R.drawable.bg_corner_send_gift_grey);
                imvReduce.setEnabled(false);
                imvAdd.setEnabled(false);
                btnGive.setEnabled(false);
            }
        });
        btnGive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sendApi == null)
                    sendApi = new ApiRequest<>();
                // Selection and gift are captured here, and the success handler reads the count
                // from the same singleton after the response arrives.
                final GiftSelectionManager selection = GiftSelectionManager.getInstance();
                final GiftDialogEntity gift = selection.getSelectedGift();
                // Sends the gift id, current count and four fields of source. onBefore greys and
                // relabels the button, and onAfter restores it, so repeat taps are blocked only
                // while the request runs.
                sendApi.sendGift(gift.getGid(), selection.getCount(), source.getType(), source.getTargetId(), source.getToUid(), source.getFid(), new ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResult((GiftSendApiEntity) o);
                    }

                    @Override
                    public void onBefore(Request request) {
                        btnGive.setEnabled(false);
                        btnGive.setBackgroundResource(R.drawable.bg_corner_send_gift_grey);
                        btnGive.setText("赠送中");
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        btnGive.setEnabled(true);
                        btnGive.setBackgroundResource(R.drawable.bg_corner_send_gift);
                        btnGive.setText("赠送");
                    }

                    @Override
                    public void onError(Request request, Exception e, int ret) {
                        super.onError(request, e, ret);
                    }

                    public void handleResult(GiftSendApiEntity entity) {
                        super.onSuccess(entity);
                        if (entity.getRet() == 0) {
                            if (entity.getData().getIs_pay() == 1) {//已支付
                                //显示礼物赠送成功
                                final GiftDisplayEntity displayEntity = new GiftDisplayEntity();
                                displayEntity.setAvatar(AccountManager.getInstance().getAvatar());
                                displayEntity.setGiftName(gift.getName());
                                displayEntity.setUserName(AccountManager.getInstance().getUserName());
                                displayEntity.setGiftCover(gift.getCover());
                                displayEntity.setGiftCount(selection.getCount());

                                // Uses this dialog's fragment manager, which is read before
                                // dismiss removes the fragment.
                                GiftDisplayManager.getInstance().show(displayEntity, getFragmentManager());
                                // Set before dismiss so any onDismiss that follows sees the gift
                                // as sent and skips the cancel event.
                                giftSent = true;

                                dismiss();

                                //send event
                                GiftSendEvent sendEvent = new GiftSendEvent();
                                sendEvent.setBizType(bizType);
                                sendEvent.setStatus(1);
                                sendEvent.setOrderId(entity.getData().getOrder_id());
                                sendEvent.setDisplayEntity(displayEntity);
                                sendEvent.setSource(source);
                                sendEvent.setBizId(bizId);
                                MyApplication.getBus().post(sendEvent);
                            } else {
                                // 跳转到支付页面
                                Intent intent = new Intent(context, PayActivity.class);
                                // Only the order id is passed on; this dialog stays open and
                                // completes in onEvent when the payment result is posted.
                                intent.putExtra("pay_info", entity.getData().getOrder_id());
                                startActivity(intent);
                            }

                        } else if (entity.getRet() == 815) {
                            showGoldNotEnough();
                        }
                    }
                });
            }
        });

    }

    @Override
    protected void initWindow(Dialog dialog) {
        // Full screen width and content height, anchored to the bottom with no dimming or blur
        // behind; back and outside touches close it.
        dialog.getWindow().setLayout(DisplayUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        dialog.getWindow().setWindowAnimations(R.style.anim_bottom_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Adds the fragment only if it is not already added, but commits either way;
     * commitAllowingStateLoss lets this run after the host saved its state, accepting that the
     * transaction may be lost on restore.
     */
    public void show(FragmentManager manager, GiftSourceEntity source) {
        this.source = source;
        FragmentTransaction ft = manager.beginTransaction();
        if (!this.isAdded()) {
            ft.add(this, getClass().getSimpleName());
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * bizId and bizType enable the cancel event in onDismiss and travel in every send event; plain
     * show leaves them unset.
     */
    public void showWithIds(FragmentManager manager, GiftSourceEntity source, String bizId, String bizType) {
        show(manager, source);
        this.bizId = bizId;
        this.bizType = bizType;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!giftSent && !StringUtils.isEmpty(bizId)) {
            //未赠送就关闭时，发送取消事件
            GiftSendEvent sendEvent = new GiftSendEvent();
            sendEvent.setStatus(0);
            sendEvent.setBizId(bizId);
            sendEvent.setBizType(bizType);
            MyApplication.getBus().post(sendEvent);
        }
        // Every dismissal resets the shared selection and drops the bus registration made in
        // initView.
        GiftSelectionManager.getInstance().reset();
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * With gold buying enabled in config there are three buttons: earn, buy (opens
     * MyWalletDetailActivity) and cancel. Otherwise only earn and cancel are shown. The first
     * button opens the configured gold URL in a web view in both layouts.
     */
    public void showGoldNotEnough() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        if (ConfigManager.getInstance().getConfig().getOpen_buy_gold() == 1) {
            confirmDialog.showThreeButtons("", "您的" + ConfigManager.getInstance().getGoldName() + "不足，可以通过以下方式获取哦~", "赚" + ConfigManager.getInstance().getGoldName(), "去购买", "算了");
            confirmDialog.setSecondButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, MyWalletDetailActivity.class));
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setThirdButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
        } else {
            confirmDialog.showTwoButtons("", "您的" + ConfigManager.getInstance().getGoldName() + "不足，可以通过以下方式获取哦~", "赚" + ConfigManager.getInstance().getGoldName(), "算了");
            confirmDialog.setSecondButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
        }
        confirmDialog.setFirstButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String gold_url = ConfigManager.getInstance().getConfig().getGold_url();
                Intent intent = new Intent(context, SystemWebviewActivity.class);
                intent.putExtra("url", gold_url);
                startActivity(intent);
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * Each tick posts the view id to the handler. The first tick comes after 1000 ms, then ticks
     * follow at 100 ms gaps, so a 1500 ms hold delivers about six steps.
     */
    private void startRepeat(final int viewId) {
        if (repeatExecutor == null) {
            repeatExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        //延迟1秒，每隔0.1秒执行一次
        repeatExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = viewId;
                handler.sendMessage(msg);
            }
        }, 1000, 100, TimeUnit.MILLISECONDS);
    }

    /**
     * shutdownNow also drops ticks not yet run; the field is nulled because a shut-down executor
     * accepts no new tasks.
     */
    private void stopRepeat() {
        if (repeatExecutor != null) {
            repeatExecutor.shutdownNow();
            repeatExecutor = null;
        }
    }

    /**
     * Removes the fragment through a transaction rather than the base dismiss, allowing state
     * loss; nothing happens when the dialog is detached or not added.
     */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isAdded()) {
                ft.remove(this);
                ft.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Bus callback for payment results; only code 9000 is acted on. The display entity is rebuilt
     * from the selection still held by the singleton, and the order id comes from the payment
     * result rather than the send response.
     */
    public void onEvent(PayResultEvent resultEvent) {
        if (resultEvent.getResultCode() == 9000) {
            final GiftSelectionManager selection = GiftSelectionManager.getInstance();
            GiftDialogEntity entity = selection.getSelectedGift();
            GiftDisplayEntity displayEntity = new GiftDisplayEntity();
            displayEntity.setAvatar(AccountManager.getInstance().getAvatar());
            displayEntity.setGiftName(entity.getName());
            displayEntity.setUserName(AccountManager.getInstance().getUserName());
            displayEntity.setGiftCover(entity.getCover());
            displayEntity.setGiftCount(selection.getCount());

            GiftSendEvent sendEvent = new GiftSendEvent();
            sendEvent.setStatus(1);
            sendEvent.setOrderId(resultEvent.getOrderId());
            sendEvent.setDisplayEntity(displayEntity);
            sendEvent.setBizId(bizId);
            sendEvent.setSource(source);
            sendEvent.setBizType(bizType);
            MyApplication.getBus().post(sendEvent);
            giftSent = true;
            GiftDisplayManager.getInstance().show(displayEntity, getFragmentManager());
            dismiss();
        }
    }

    /**
     * Tells taps from holds. Every down starts the repeat. A release within 1000 ms cancels it and
     * applies one step by hand, so a 300 ms tap changes the count by one. A longer hold only stops
     * the ticks.
     */
    private class PressRepeatListener implements View.OnTouchListener {
        private long pressStartTime;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressStartTime = System.currentTimeMillis();
                    startRepeat(view.getId());
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (System.currentTimeMillis() - pressStartTime <= 1000) {
                        //只执行一次
                        stopRepeat();
                        Message msg = new Message();
                        msg.what = view.getId();
                        handler.sendMessage(msg);
                    } else {
                        stopRepeat();
                    }
                    pressStartTime = 0;
                    break;
            }
            // Consuming every event keeps the up and cancel events of the gesture coming to this
            // listener.
            return true;
        }
    }
}
