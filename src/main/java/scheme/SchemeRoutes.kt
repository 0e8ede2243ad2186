package scheme

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.deeplink.*
import app.router.RouteHandler
import app.router.UrlRouter
import com.evvilia.activity.R

/**
 * A route for links of the app's own scheme (R.string.app_name_pinyin): the first of its handlers
 * that takes the link's host answers it. A host none of them takes goes on to the routes after this
 * one in UrlRouter.handlers that take the scheme: the next scheme route, at last FallbackRouter.
 */
abstract class SchemeRoute(vararg handlers: RouteHandler) : RouteHandler() {

    val handlers = listOf(*handlers)

    override fun handlesHost(context: Context, host: String): Boolean = host == context.getString(R.string.app_name_pinyin)

    override fun createIntent(context: Context, url: String, options: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val host = uri.host ?: ""
        val handler = handlers.firstOrNull { it.handlesHost(context, host) }
        if (handler != null) {
            return handler.createIntent(context, url, options)
        }
        val scheme = uri.scheme ?: return null
        val routes = UrlRouter.handlers
        val next = routes.drop(routes.indexOf(this) + 1).firstOrNull { it.handlesHost(context, scheme) }
        return next?.createIntent(context, url, options)
    }
}

/** Forum links: posts, publishing, search, boards, tags, works, web pages. */
class FirstSchemeRoute : SchemeRoute(
    ThreadHandler(), SideHandler(), ForumPublishHandler(), ForumSearchHandler(), PowerfulSearchHandler(),
    AllForumRoute(), ChannelRoute(), TagFeedHandler(), JoinForumHandler(), PersonArticleHandler(), WebViewRoute(),
)

/** People, dating and chat links. MyMeetRoute is asked before EncounterHandler, so "myencounter" opens my meets. */
class SecondSchemeRoute : SchemeRoute(
    MyMeetRoute(), EncounterHandler(), MeetVisitorRoute(), MyMeetGiftRoute(), CharmRankHandler(), PrivacyUserHandler(),
    BlackListRoute(), RegisterHandler(), ChatRoute(), MyGroupRoute(), ClearChatHandler(),
)

/** Photo feed (pai), video and live links. */
class ThirdSchemeRoute : SchemeRoute(
    PaiPublishRoute(), PaiPublishVideoHandler(), PaiMyTopicRoute(), SmallVideoHandler(), VideoListHandler(),
    CollectVideoHandler(), LiveHandler(),
)

/** Links of the novel, game, news and short-video content pages. */
class FourthSchemeRoute : SchemeRoute(
    NovelRoute(), ReadNovelsHandler(), YunInfoRoute(), YunInfoTabsHandler(), HotGamesHandler(), PlayedGamesHandler(),
    PangolinFullVideoRoute(), PangolinGridVideoRoute(),
)

/** Coupon, bank and mini program links. */
class FifthSchemeRoute : SchemeRoute(
    MyCouponHandler(), CouponDetailHandler(), CcbRoute(), CcbRouteTabRoute(), EchuzhouCcbHandler(), MiniProgramHandler(),
)

/** Links of any other scheme (tel:, mailto:, another app's): the outside app that answers them, else nothing. */
class LastSchemeRoute : RouteHandler() {

    override fun handlesHost(context: Context, host: String): Boolean = true

    override fun createIntent(context: Context, url: String, options: Bundle?): Intent? {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        return if (context.packageManager.resolveActivity(intent, 0) != null) intent else null
    }
}
