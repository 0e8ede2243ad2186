/*
 * Empty class with no fields or methods; an instance carries nothing but its type.
 */
package com.evvilia.activity.entity;

public class PosEntity {
}
