package com.selvivia.yifenqidaikuannew.event;

/**
 * Posted on logout: every open screen closes.
 */
public class FinishEvent {
}
