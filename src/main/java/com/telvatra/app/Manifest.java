package com.telvatra.app;

public final class Manifest {

    public static final class permission {

        /**
         * Prefixed with the application id com.telvatra.app, keeping the permission name unique.
         */
        public static final String JPUSH_MESSAGE = "com.telvatra.app.permission.JPUSH_MESSAGE";

    }

}
