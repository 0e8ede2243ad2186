/*
 * Holds one pack's expressions in a list that starts out empty.
 */
package com.qianfanyun.base.wedgit.expression.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of expressions.
 */
public class ExpressionClassification {
    public List<EveryExpression> allExpression = new ArrayList<>();
}
