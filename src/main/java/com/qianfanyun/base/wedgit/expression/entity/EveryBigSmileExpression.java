package com.qianfanyun.base.wedgit.expression.entity;

/**
 * An expression the user collected (the answer to collecting one; nothing of it is read).
 */
public class EveryBigSmileExpression {
}
