/*
 * Turns a numeric result code from a network response, plus its message and request URL, into a UI
 * reaction on the activity returned by LoginStateUtil. Depending on the code it does nothing,
 * shows a toast, or shows a dialog whose buttons may open another screen. Some codes are handed to
 * AuthErrorHandler, ErrorDialogHelper or AccountUtil instead. Codes not listed fall to the default
 * branch, which toasts msg unless the URL is excluded. The only state involved is noToastPath,
 * which is read by the default branch alone.
 */
package com.evvilia.activity.base.retrofit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evvilia.activity.R;
import com.evvilia.activity.activity.Chat.ChatActivity;
import com.evvilia.activity.activity.My.EditPersonInfoActivity;
import com.evvilia.activity.activity.My.PayMakeFriendsActivity;
import com.evvilia.activity.activity.My.PersonDetailActivity;
import com.evvilia.activity.activity.My.VerifyBindPhoneActivity;
import com.evvilia.activity.activity.My.identification.IdentificationInfoActivity;
import com.evvilia.activity.util.ErrorDialogHelper;
import com.evvilia.activity.util.AccountUtil;
import com.evvilia.activity.util.AuthErrorHandler;
import com.evvilia.activity.wedgit.MessageDialog;
import com.evvilia.activity.wedgit.dialog.MakeFriendsPayDialog;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.LoginStateUtil;

import dialog.LoadingDialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import settings.AppSettings;

public class NetErrorHandler {
    /**
     * URL substrings for which the default branch stays silent. For example, any request URL
     * containing "site/share-sum" produces no toast, whatever its message.
     */
    private static final String[] noToastPath = {"user/account-del", "evnelope/consume-v2",
            "encourage/view-counts", "site/share-sum"};

    /**
     * ret selects the branch, msg is the text shown to the user, and url is consulted only in the
     * default branch. Listed codes with empty bodies, such as 2 or 404, are swallowed here and so
     * never reach the default toast.
     */
    public static void handleRet(final int ret, final String msg, String url) {
        switch (ret) {
            case 2:

                break;
            case 4://账号异常

                // The dialog is built inside runOnUiThread, so it is created on the main thread
                // whichever thread called handleRet.
                if (LoginStateUtil.getContext() != null) {
                    LoginStateUtil.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final Activity activity = LoginStateUtil.getCurrentActivity();
                            final LoadingDialogHelper dialog = new LoadingDialogHelper(activity);
                            dialog.setCanceledOnTouchOutside(false);
                            // When msg is non-empty, it is appended after two line breaks and a
                            // bold heading. The whole string goes through Html.fromHtml, so markup
                            // inside msg is rendered, not shown literally.
                            dialog.showMessage("账号已被冻结", TextUtils.isEmpty(msg) ? Html.fromHtml("您的账号存在异常，为保护账号安全，现已冻结，无法登录")
                                    : Html.fromHtml("您的账号存在异常，为保护账号安全，现已冻结，无法登录<br/><br/><b>解冻方法：</b><br/>" + msg), "知道了");
                            // The single button only dismisses the dialog; it has no other action.
                            dialog.getButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                }
                break;
            case 5:

                if (LoginStateUtil.getContext() != null) {
                    LoginStateUtil.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Activity activity = LoginStateUtil.getCurrentActivity();
                            Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
                            // The inflated toast_login layout replaces the default toast view, so
                            // the text set by makeText is lost and msg has to be written again
                            // into its toastTv.
                            toast.setView(LayoutInflater.from(activity).inflate(R.layout.toast_login, null, false));
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            ((TextView) toast.getView().findViewById(R.id.toastTv)).setText(msg);
                            toast.show();
                        }
                    });
                }

                break;
            case 712:

                if (LoginStateUtil.getContext() != null) {
                    // Unlike the branches above, this dialog is built directly on the calling
                    // thread rather than posted through runOnUiThread.
                    final Custom2btnDialog dialog712 = new Custom2btnDialog(LoginStateUtil.getCurrentActivity());
                    // msg + "" turns a null msg into the text "null" rather than passing null to
                    // the dialog.
                    dialog712.showInfo(msg + "", "去完善", "取消");
                    dialog712.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Context context = LoginStateUtil.getContext();
                            if (context != null) {
                                Intent intent = new Intent(context, PersonDetailActivity.class);
                                // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the
                                // context from LoginStateUtil is not an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                            dialog712.dismiss();
                        }
                    });
                    dialog712.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog712.dismiss();
                        }
                    });
                }

                break;
            case 70004:

                break;
            case 815:

                break;
            case 705:

                break;
            case 1008:

                break;
            case 1009:

                if (LoginStateUtil.getCurrentActivity() != null) {
                    // This branch checks the current activity instead of the context. The OK
                    // button only dismisses; the cancel button carries the real action.
                    final MessageDialog hasBindPhoneDialog = new MessageDialog(LoginStateUtil.getCurrentActivity());
                    hasBindPhoneDialog.showWithButtons(msg + "", "知道了", "联系管理员");
                    hasBindPhoneDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hasBindPhoneDialog.dismiss();
                        }
                    });
                    hasBindPhoneDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int uid = AppSettings.getInstance().getAdminUid();
                            // Chat opens only for a positive admin uid, passed as a string
                            // together with the admin's nickname and head image. With 0 or a
                            // negative uid, the dialog is just dismissed.
                            if (uid > 0) {
                                Intent intent = new Intent(LoginStateUtil.getCurrentActivity(), ChatActivity.class);
                                intent.putExtra("uid", String.valueOf(uid));
                                intent.putExtra("nickname", AppSettings.getInstance().getAdminNickname());
                                intent.putExtra("headimagename", AppSettings.getInstance().getAdminHeadImage());
                                LoginStateUtil.getCurrentActivity().startActivity(intent);
                            }
                            hasBindPhoneDialog.dismiss();
                        }
                    });
                }
                break;
            case 1203:

                break;
            case 1204:

                break;
            case 1511:
                if (LoginStateUtil.getContext() != null) {
                    LoginStateUtil.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final Custom2btnDialog mTipDialog = new Custom2btnDialog(LoginStateUtil.getCurrentActivity());
                            // The dialog cannot be dismissed by touching outside it. Both buttons
                            // get the same color, and only OK is made bold.
                            mTipDialog.setCanceledOnTouchOutside(false);
                            mTipDialog.showInfo(msg + "", "去完善", "取消");
                            mTipDialog.getOkButton().getPaint().setFakeBoldText(true);
                            mTipDialog.getOkButton().setTextColor(Color.parseColor("#007AFF"));
                            mTipDialog.getCancelButton().setTextColor(Color.parseColor("#007AFF"));
                            mTipDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mTipDialog.dismiss();
                                }
                            });
                            mTipDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Dismisses before navigating, then opens
                                    // EditPersonInfoActivity with the extra type set to 2.
                                    mTipDialog.dismiss();
                                    Activity activity = LoginStateUtil.getCurrentActivity();
                                    Intent intent = new Intent(activity, EditPersonInfoActivity.class);
                                    intent.putExtra("type", 2);
                                    activity.startActivity(intent);
                                }
                            });
                        }
                    });
                }


                break;
            case 1202:

                break;
            case 1205:

                break;
            case 1211:

                break;
            case 1560:
                if (LoginStateUtil.getContext() != null) {
                    final Context mContext = LoginStateUtil.getCurrentActivity();
                    // The callback ignores its Integer argument and always opens
                    // PayMakeFriendsActivity. It returns null, which the Function1<Integer, Unit>
                    // signature accepts.
                    new MakeFriendsPayDialog(mContext, 3, msg, new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer integer) {
                            mContext.startActivity(new Intent(mContext, PayMakeFriendsActivity.class));
                            return null;
                        }
                    }).show();
                }
                break;
            case 1561:

                if (LoginStateUtil.getContext() != null) {
                    final Context mContext = LoginStateUtil.getCurrentActivity();
                    // Same dialog and callback as 1560.
                    new MakeFriendsPayDialog(mContext, 3, msg, new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer integer) {
                            mContext.startActivity(new Intent(mContext, PayMakeFriendsActivity.class));
                            return null;
                        }
                    }).show();
                }
                break;
            case 1301:
                break;
            case 2005:
                // 2005, 2006, 401 and 2007 all go to AuthErrorHandler. The code itself is passed
                // along, so that handler receives the original value.
                AuthErrorHandler.handle(ret);
                break;
            case 2006:
                AuthErrorHandler.handle(ret);
                break;
            case 401:

                AuthErrorHandler.handle(ret);

                break;
            case 404:
                break;
            case 2008:
                if (LoginStateUtil.getContext() != null) {
                    final Custom2btnDialog faceDialog = new Custom2btnDialog(LoginStateUtil.getCurrentActivity());
                    // The OK button is styled bold and colored before showInfo. It dismisses the
                    // dialog and then opens IdentificationInfoActivity with NEW_TASK, for the same
                    // reason as in case 712.
                    faceDialog.getOkButton().getPaint().setFakeBoldText(true);
                    faceDialog.getOkButton().setTextColor(Color.parseColor("#4B8DFF"));
                    faceDialog.showInfo(msg + "", "去实名", "取消");
                    faceDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            faceDialog.dismiss();
                        }
                    });
                    faceDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            faceDialog.dismiss();
                            Context context = LoginStateUtil.getContext();
                            if (context != null) {
                                Intent intent = new Intent(context, IdentificationInfoActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }
                    });
                }
                break;
            case 2007:
                AuthErrorHandler.handle(ret);
                break;
            case 80001:
                // 80001 and 80002 pass the code and message to ErrorDialogHelper without the
                // context check used by other branches.
                ErrorDialogHelper.show(LoginStateUtil.getCurrentActivity(), ret, msg + "");
                break;
            case 80002:
                ErrorDialogHelper.show(LoginStateUtil.getCurrentActivity(), ret, msg + "");
                break;
            case 10001:

                break;
            case 10002:
                if (LoginStateUtil.getContext() != null) {
                    // Code 10002 hands the message to AccountUtil's tip dialog on the current
                    // activity.
                    AccountUtil.showTipDialog(LoginStateUtil.getCurrentActivity(), msg + "");
                }
                break;
            case 10009:
                if (LoginStateUtil.getContext() != null) {
                    LoginStateUtil.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final Activity activity = LoginStateUtil.getCurrentActivity();
                            final Custom2btnDialog dialog = new Custom2btnDialog(activity);
                            // Button labels come from string resources, and msg is passed as is,
                            // without the + "" used elsewhere.
                            dialog.showInfo(msg, activity.getString(R.string.do_verify), activity.getString(R.string.cancel));
                            dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(activity, VerifyBindPhoneActivity.class);
                                    // The extra needQueryBindExcept is set to true for
                                    // VerifyBindPhoneActivity.
                                    intent.putExtra("needQueryBindExcept", true);
                                    activity.startActivity(intent);
                                }
                            });
                            dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                }
                break;
            default:
                // show the server message unless the request path is excluded
                boolean isNoToastPath = false;
                // The scan stops at the first match. For example, a URL ending in
                // "encourage/view-counts?page=1" sets the flag on that entry.
                for (String path : noToastPath) {
                    if (url.contains(path)) {
                        isNoToastPath = true;
                        break;
                    }
                }
                // A second exclusion applies on top of noToastPath: a send-verify-code request
                // made while the current activity's local class name contains
                // RegistIdentifyPhoneActivity stays silent. Any other combination falls through to
                // the toast.
                if (!isNoToastPath && !(url.contains("user/send-verify-code") && LoginStateUtil.getCurrentActivity().getLocalClassName().contains("RegistIdentifyPhoneActivity"))) {
                    // An empty or null msg shows nothing, even on an allowed path.
                    if (!TextUtils.isEmpty(msg)) {
                        Toast.makeText(LoginStateUtil.getContext(), msg + "", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
