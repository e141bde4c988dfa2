/*
 * Response mapper for deleteCreation that ignores its payload and returns Boolean.TRUE, shared as
 * one stateless INSTANCE.
 */
package app.cynodex.service;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeleteResultMapper extends Lambda<Boolean> implements Function1<Object, Boolean> {
        public static final DeleteResultMapper INSTANCE=new DeleteResultMapper();
        @Override
        public Boolean invoke(Object json) {
            return Boolean.TRUE;
        }

        public DeleteResultMapper() {
            super(1);
        }
    }
