/*
 * Reads the type arguments that o's runtime class declares on its direct generic superclass, and
 * returns the first one assignable to clz. It returns null when that superclass is not
 * parameterized, has no arguments, or has no match.
 */
package com.dorrelin.ajapp.Util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 获取传参对象类型工具类
 */
public class TypeUtil {
    /**
     * 获取传值对象类型
     * @param o     传值对象
     * @param clz   目标父类型
     * @param <T>   接收对象
     * @param <S>   传值对象
     * @return      最终类型
     */
    public static <T,S> Class<T> getGenericClass(Object o ,Class<S> clz) {
        // Only the immediate superclass is inspected, so o must be of a class that directly
        // extends a parameterized type, such as an anonymous new Base<Foo>(){}.
        Type genType = o.getClass().getGenericSuperclass();
        if(!(genType instanceof ParameterizedType)) {
            return null;
        }
        Type[] params = ((ParameterizedType)genType).getActualTypeArguments();

        if(ValidationUtil.isEmpty(params)) {
            return null;
        }

        for (int i=0,len=params.length; i<len; i++) {
            // Each argument is cast to Class, so every argument must be a concrete class, not a
            // type variable or a parameterized type.
            Class cls = (Class) params[i];
            if(clz.isAssignableFrom(cls)) {
                return cls;
            }
        }
        return null;

    }
}
