package com.xuexiang.xrouter.launcher;

import com.alibaba.fastjson.JSON;
import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;

import java.lang.reflect.Type;

/**
 * Stand-in for XRouter: injects a page's @AutoWired fields through the class named
 * "&lt;page class&gt;$$XRouter$$AutoWired", and serves the JSON SerializationService (on fastjson).
 * The one-letter members are the names the project also calls.
 */
public final class XRouter {
    private static final XRouter INSTANCE = new XRouter();
    private static final String SUFFIX_AUTOWIRED = "$$XRouter$$AutoWired";

    private final SerializationService serializationService = new SerializationService() {
        @Override
        public String object2Json(Object instance) {
            return JSON.toJSONString(instance);
        }

        /**
         * fastjson gives null for "{}" into a Kotlin class (it builds those through their
         * constructor with parameters): an empty object is still an object, made with the class's
         * no-argument constructor.
         */
        @Override
        @SuppressWarnings("unchecked")
        public <T> T parseObject(String input, Type clazz) {
            T parsed = input == null ? null : JSON.parseObject(input, clazz);
            if (parsed == null && clazz instanceof Class && input != null && input.trim().startsWith("{")) {
                try {
                    return (T) ((Class<?>) clazz).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    return null;
                }
            }
            return parsed;
        }

        @Override
        public <T> T d(String input, Type clazz) {
            return parseObject(input, clazz);
        }
    };

    private XRouter() {
    }

    public static XRouter getInstance() {
        return INSTANCE;
    }

    /** Same as {@link #getInstance()}. */
    public static XRouter d() {
        return INSTANCE;
    }

    /**
     * Only SerializationService resolves here, always to the fastjson service built into this
     * stub, and every other class gives null. XRouter itself looks a service class up among the
     * providers the app has registered, so it can resolve other services and would return the
     * app's own SerializationService rather than this one.
     */
    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        return service == SerializationService.class ? (T) serializationService : null;
    }

    /** Same as {@link #navigation(Class)}. */
    public <T> T h(Class<? extends T> service) {
        return navigation(service);
    }

    /** Fills the target's @AutoWired fields; a class without an injector is left as it is. */
    public void inject(Object target) {
        ISyringe syringe;
        try {
            syringe = (ISyringe) Class.forName(target.getClass().getName() + SUFFIX_AUTOWIRED)
                    .getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        syringe.inject(target);
    }
}
