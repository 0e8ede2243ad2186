/*
 * Shows a list of chat notification settings, one row per entry, each with a title and a toggle.
 * addData appends entries from the caller and rebinds. Binding sets each toggle from the entry's
 * ignore flag and wires it so that every flip sends the new state to the server through
 * SettingService. A toggle shown as on means notices are not ignored, which matches the action
 * values sent: 0 when turned on and 1 when turned off.
 */
package com.evvilia.activity.activity.Setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvilia.activity.R;
import com.evvilia.activity.wedgit.ToggleButton;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.SettingEMChatEntity;
import com.wangjing.utilslibrary.LogUtil;

import callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import api.SettingService;

import retrofit2.Call;

import network.ApiClient;

public class SettingEMChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty and only grows through addData.
     */
    public List<SettingEMChatEntity.SettingEMChatData> data;
    public Context context;
    public final int VIEW_TYPE_ITEM = 1204;
    public final int VIEW_TYPE_FOOTER = 1203;
    /**
     * The full class name, used as the log tag.
     */
    public String tag;
    public SettingEMChatAdapter(Context context) {
        this.context = context;
        this.data=new ArrayList<>();
        tag=getClass().getName();
    }
    /**
     * Null or empty input adds nothing but still triggers a rebind; otherwise the entries are
     * appended after the existing ones.
     */
    public void addData(List<SettingEMChatEntity.SettingEMChatData> data){
        if(data==null||data.size()==0){

        }else {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return data.size();
    }
    @Override
    public int getItemViewType(int position) {
        if(position==getItemCount()){
            return VIEW_TYPE_ITEM;
        }else {
            return VIEW_TYPE_ITEM;
        }
    }
    public final void bindItem(MyViewHolder holder,final int position){
        if(!data.get(position).getItem_name().equals("")){
            holder.title.setText(data.get(position).getItem_name());
        }else {
            LogUtil.e(tag,"没有获取到名称");
        }
        // isIgnore_notice false shows the toggle as on; true shows it as off.
        if(!data.get(position).isIgnore_notice()){
            holder.setting_togglebutton.toggleOn();
        }else {
            holder.setting_togglebutton.toggleOff();
        }
        //点击事件
        final ToggleButton toggleButton = holder.setting_togglebutton;
        // The listener reads data.get(position) when the toggle flips, not at bind time. It sets
        // the toggle's visual state first, then sends the entry's item id with action 0 for on or
        // 1 for off.
        holder.setting_togglebutton.setOnToggleChanged(new ToggleButton.ToggleListener() {
            @Override
            public void onToggle(boolean on) {
                if(on) {
                    toggleButton.toggleOn();
                    updateIgnoreNotice(data.get(position).getItem(),0);
                }else {
                    toggleButton.toggleOff();
                    updateIgnoreNotice(data.get(position).getItem(),1);
                }
            }
        });
        //分割线
        if(position==getItemCount()-1){
            holder.line.setVisibility(View.GONE);
        }else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the request asynchronously with enqueue, so the toggle has already flipped before any
     * reply arrives. A reply reaching onSuc with a ret other than 0 is only logged, and a failed
     * call shows a toast.
     */
    public final void updateIgnoreNotice(int item, int action) {
        ApiClient.getInstance().create(SettingService.class)
                .setIgnoreNotice(item, action)
                .enqueue(new HttpCallback<BaseEntity<SettingEMChatEntity>>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onSuc(BaseEntity<SettingEMChatEntity> data) {
                        if(data.getRet()==0){

                        }else {
                            LogUtil.e(tag,"no such ret");
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<SettingEMChatEntity>> call, Throwable e, int ret) {
                        Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<SettingEMChatEntity> data, int ret) {

                    }


                });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class; a footer holder only writes a log line.
        if(holder instanceof MyViewHolder){
            bindItem((MyViewHolder)holder,position);
        }else if(holder instanceof FooterViewHolder){
            LogUtil.e("onBindViewHolder","FooterViewHolder");
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps each view type to its layout and holder; any other type returns null.
        if(viewType==VIEW_TYPE_ITEM){
            View view = LayoutInflater.from(context).inflate(R.layout.item_setting_emchat, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }else if(viewType==VIEW_TYPE_FOOTER){
            View view = LayoutInflater.from(context).inflate(R.layout.item_setting_emchat_footer, parent, false);
            FooterViewHolder footerViewHolder = new FooterViewHolder(view);
            return footerViewHolder;
        }
        return null;
    }
    /**
     * ButterKnife.bind fills these fields through SettingEMChatAdapter$MyViewHolder_ViewBinding,
     * which assigns them directly, so they can't be private.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.setting_title)
        TextView title;
        @BindView(R.id.setting_togglebutton)
        ToggleButton setting_togglebutton;
        @BindView(R.id.line)
        View line;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
