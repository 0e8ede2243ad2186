package com.evvilia.activity.event;

/**
 * Asks the post page to jump to its reward part.
 */
public class RewardJumpEvent {
}
