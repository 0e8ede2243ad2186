/*
 * Offers a viewer four actions after a live stream ends, all routed through onClick by the id of
 * the tapped view: the host's profile, following the host, the host's reservation page, or
 * leaving. The host uid and the reservation link come from the intent extras.
 */
package com.evvilia.activity.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.evvilia.activity.R;
import com.evvilia.activity.activity.My.PersonHomeActivity;
import com.evvilia.activity.util.JumpUtils;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import api.FollowService;
import butterknife.ButterKnife;
import callback.HttpCallback;
import network.ApiClient;

/** Shown to a viewer when the live ended: back, the host's home (extra uid), follow the host, the host's reservations (extra reserve_url). */
public class LiveLookFinishActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_live_look_finish);
        // ButterKnife.bind(this) looks up and runs this activity's view binding against the layout
        // just set, so it must come after setContentView.
        ButterKnife.bind(this);
    }

    @Override
    public void setAppTheme() {
    }

    public void onClick(View view) {
        // Read on each tap, so a missing extra gives a null uid to both the profile screen and the
        // follow request.
        String uid = getIntent().getStringExtra("uid");
        int id = view.getId();
        if (id == R.id.btn_user_livelookfinish) {
            startActivity(new Intent(this, PersonHomeActivity.class).putExtra("uid", uid));
        } else if (id == R.id.btn_follow_livelookfinish) {
            ApiClient.getInstance().create(FollowService.class).follow(uid, 1).enqueue(new HttpCallback<BaseEntity<String>>() {
                @Override
                public void onSuc(BaseEntity<String> response) {
                    // Disabling the tapped button on success keeps the user from sending a second
                    // follow request.
                    view.setEnabled(false);
                    Toast.makeText(LiveLookFinishActivity.this, "关注成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onOtherRet(BaseEntity<String> response, int ret) {
                    // Any non-success return code shows the server's own message text.
                    Toast.makeText(LiveLookFinishActivity.this, response.getText(), Toast.LENGTH_SHORT).show();
                }
            });
        } else if (id == R.id.btn_go_reservetlist) {
            JumpUtils.jump(this, getIntent().getStringExtra("reserve_url"), false);
        } else {
            finish();
        }
    }
}
