package com.evvilia.activity.fragment.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.packet.SendPacketEntity;

import java.math.BigDecimal;

import api.RedPacketApi;
import callback.HttpCallback;
import network.ApiClient;
import retrofit2.Call;

/**
 * The form of SendRedPacketActivity: the total amount, the number of packets (group packets only),
 * a greeting and the send button. The money comes from the wallet balance; when the server has
 * taken it, a PayResultEvent with 9000 is posted, which closes the screen. The target is the
 * SendPacketEntity in the arguments ("red_packet_entity").
 */
public abstract class SendRedPacketBaseFragment extends Fragment {
    public static final String DEFAULT_MSG = "恭喜发财，大吉大利";

    public SendPacketEntity packetEntity;
    public EditText amountEdit;
    public EditText numEdit;
    public EditText msgEdit;
    public Button sendButton;

    /**
     * Whether this packet is split among several receivers (a group's); otherwise it is one packet.
     */
    public abstract boolean isGroup();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_red_packet, container, false);
        amountEdit = view.findViewById(R.id.et_amount);
        numEdit = view.findViewById(R.id.et_num);
        msgEdit = view.findViewById(R.id.et_msg);
        sendButton = view.findViewById(R.id.btn_send);
        msgEdit.setHint(DEFAULT_MSG);
        view.findViewById(R.id.ll_num).setVisibility(isGroup() ? View.VISIBLE : View.GONE);
        if (getArguments() != null) {
            packetEntity = (SendPacketEntity) getArguments().getSerializable("red_packet_entity");
        }
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        return view;
    }

    /**
     * Checks the form (an amount above 0, at least one packet, at least 0.01 each) and sends it.
     */
    public final void send() {
        BigDecimal amount;
        try {
            amount = new BigDecimal(amountEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) {
            toast("请输入金额");
            return;
        }
        int num = 1;
        if (isGroup()) {
            try {
                num = Integer.parseInt(numEdit.getText().toString().trim());
            } catch (NumberFormatException e) {
                num = 0;
            }
            if (num < 1) {
                toast("请输入红包个数");
                return;
            }
        }
        if (amount.movePointRight(2).compareTo(BigDecimal.valueOf(num)) < 0) {
            toast("单个红包金额不能少于0.01元");
            return;
        }
        String msg = msgEdit.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            msg = DEFAULT_MSG;
        }
        sendButton.setEnabled(false);
        ApiClient.getInstance().create(RedPacketApi.class)
                .send(packetEntity.getTargetType(), packetEntity.getTargetId(), amount.toPlainString(), num, msg)
                .enqueue(new HttpCallback<BaseEntity<Integer>>() {
                    @Override
                    public void onSuc(BaseEntity<Integer> response) {
                        MyApplication.getBus().post(new PayResultEvent(PayResultEvent.RESULT_SUCCESS));
                    }

                    @Override
                    public void onFail(Call<BaseEntity<Integer>> call, Throwable t, int httpCode) {
                        toast("发送失败，请重试");
                    }

                    @Override
                    public void onOtherRet(BaseEntity<Integer> response, int ret) {
                        // The app's NetErrorHandler shows the server's message.
                    }

                    @Override
                    public void onAfter() {
                        sendButton.setEnabled(true);
                    }
                });
    }

    private void toast(String text) {
        if (getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
