package com.tl.uic.model;

/**
 * A control that is part of a layout message rather than sent on its own.
 */
public class BaseTarget extends Control {
}
