package com.xuexiang.xpage.enums;

/**
 * Stand-in for XPage's page switch animations; pages here switch without animation.
 */
public enum CoreAnim {
    none
}
