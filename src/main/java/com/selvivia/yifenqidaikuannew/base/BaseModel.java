package com.selvivia.yifenqidaikuannew.base;

/**
 * Root of the models that build the requests a presenter subscribes to.
 */
public abstract class BaseModel {
}
