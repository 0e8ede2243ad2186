package com.evvilia.activity.entity.forum;

/**
 * A classification info block of a forum publish screen.
 */
public class ClassifyInfoEntity {
}
