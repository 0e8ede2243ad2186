/*
 * Turns one configured home-screen module, chosen by its position in the layout settings, into the
 * fragment shown for that tab. It first builds a bundle with the tab name, the type and
 * in-main-tab flags. A first switch adds a channel id for channel-style types, and a second switch
 * picks the fragment class by type; only the channel and cloud fragments receive the bundle. Any
 * fragment that is made is then linked back to its module, and the result may be null.
 */
package com.evvilia.activity.wedgit;

import android.content.Context;
import android.os.Bundle;

import com.evvilia.activity.fragment.ChatFragment;
import com.evvilia.activity.fragment.Pai_WeekorMonthHotWithChooseFragment;
import com.evvilia.activity.fragment.ShortVideoFragment;
import com.evvilia.activity.fragment.channel.ChannelFragment;
import com.evvilia.activity.fragment.circle.DangZhiBuFragment;
import com.evvilia.activity.fragment.circle.ZhiBuListFragment;
import com.evvilia.activity.fragment.forum.ForumPlateFragment;
import com.evvilia.activity.fragment.home.HomeAllForumFragment;
import com.evvilia.activity.fragment.pai.PaiFriendFragment;
import com.evvilia.activity.fragment.pangolin.BottomNovelOrVideoFragment;
import com.evvilia.activity.fragment.video.HomeContentPayVideoListOutFragment;
import com.evvilia.activity.util.StaticUtil;
import com.evvilia.activity.webviewlibrary.SystemWebViewFragment;
import com.qianfan.classifyinfolib.fragments.ClassifyHomeFragment;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Module;

import user.UserSession;

/**
 * 工厂类
 */
public class HomeTabFragmentFactory {

    public static BaseHomeFragment createModuleFragment(Context context, int position) {
        // position must index an existing module in the configured list; that module supplies the
        // type, the tab name and the per-type settings read below.
        Module module = ConfigProvider.getInstance(context).getConfig().getLayout_setting().getModules().get(position);
        //类型
        String type = module.getType();
        //名字
        String name = module.getTab_name();
        BaseHomeFragment fragment = null;

        Bundle bundle = new Bundle();
        bundle.putBoolean("isInMaintab", true);
        bundle.putString("top_tab_name", name);
        bundle.putString("top_tab_type", type);
        bundle.putBoolean("isFromModule", true);
        // type must not be null, because a switch on a null String throws NullPointerException.
        // Only the five channel-style types get a cid, stored as a string: dynamic 0, quanzi 1,
        // find 2, my 4, community 5.
        switch (type) {
            //圈子
            case "quanzi":
                bundle.putString("cid", "1");
                break;
            case "find":
                bundle.putString("cid", "2");
                break;
            case "dynamic":
                bundle.putString("cid", "0");
                break;
            case "my":
                bundle.putString("cid", String.valueOf(4));
                break;
            case "community":
                bundle.putString("cid", String.valueOf(5));
                break;
        }
        // Any type without its own case falls to default and gets a web view fragment with an
        // empty address.
        switch (type) {
            case "dynamic":
            case "quanzi":
            case "find":
            case "my":
                fragment = ChannelFragment.newInstance(bundle, false);
                break;
            case "community":
                fragment = ChannelFragment.newInstance(bundle, false);
                break;
            //论坛
            case "forum":
                fragment = ForumPlateFragment.newInstance(module.getForum_id(), true, "");
                break;
            //私信
            case "message":
                fragment = ChatFragment.newInstance(1, "");
                break;
            //排行
            case "paihot":
                fragment = Pai_WeekorMonthHotWithChooseFragment.newInstance(2, StaticUtil.Pai_WeekorMonthHotWithChooseFragment.TYPE.HOME_TAB);
                break;
            //交友
            case "make_friend":
                fragment = new PaiFriendFragment();
                break;
            //视频
            case "video":
                fragment = new HomeContentPayVideoListOutFragment();
                break;
            // 短视频
            case "tiny_video":
                fragment = ShortVideoFragment.newInstance(StaticUtil.ShortVideoFragment.TYPE.HOME_TAB);
                break;
            //商城/定制案例
            case "shop":
            case "define":
                // A web view for define_direct_url is made only when define_direct_type is 1; any
                // other value leaves fragment null, and publish below does the same.
                if (module.getDefine_direct_type() == 1) {
                    fragment = SystemWebViewFragment.newInstance(module.getDefine_direct_url(), "", true, false);
                }
                break;
            //渠道 频道
            case "channel":
                fragment = ChannelFragment.newInstanceByChannel(module.getChannel_id(), true, "", false);
                break;
            //全部板块
            case "all_forum":
                fragment = new HomeAllForumFragment();
                break;
            //支部
            case "tribe":
                // The choice depends on the login state at creation time: logged-out users get
                // ZhiBuListFragment and logged-in users get DangZhiBuFragment.
                if (!UserSession.getInstance().isLogin()){
                    fragment = ZhiBuListFragment.newInstance(true);
                }else {
                    fragment = DangZhiBuFragment.newInstance(true);
                }
                break;
            //发布
            case "publish":
                break;
            //云阅读/云听书
            case "cloud":
                // Cloud tabs add the target id, content type and nav flag to the shared bundle
                // before it is handed to the fragment.
                bundle.putInt("target_id", module.getCloud().getTarget_id());
                bundle.putInt("content_type", module.getCloud().getContent_type());
                bundle.putInt("show_nav", module.getShow_nav());
                fragment = BottomNovelOrVideoFragment.newInstance(bundle);
                break;

            //分类信息
            case "category_message_native":
                fragment = new ClassifyHomeFragment();
                break;
            default:
                fragment = SystemWebViewFragment.newInstance("", "", true, false);
                break;

        }
        // When fragment is null, the module is not attached and null is returned, so callers must
        // handle a null result.
        if (fragment != null) {
            //分类信息模块不显示悬浮入口
            if("category_message_native".equals(type)){
                // The float entrance is cleared on the module before setModule runs, so the
                // fragment receives the module without it.
                module.setFloat_entrance(null);
            }
            fragment.setModule(module);
        }
        return fragment;
    }

}
