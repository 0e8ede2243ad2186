package com.evvilia.activity.event.forum;

/**
 * An event of the post page's former forum calls, no longer acted on.
 */
public class ForumLegacyEvent {
}
