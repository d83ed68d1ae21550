package com.xuexiang.xrouter.facade.template;

/**
 * Stand-in for XRouter's ISyringe: an injector that fills a target's @AutoWired fields.
 */
public interface ISyringe {
    void inject(Object target);
}
