package com.draralix.draralix.modules;

import java.lang.annotation.Retention;

import javax.inject.Qualifier;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Marks the Context that is the current activity (bound by ActivityModule), as opposed to the
 * application Context bound by ContextModule. Its binding key is
 * "@com.draralix.draralix.modules.ActivityContext()/android.content.Context".
 */
@Qualifier
@Retention(RUNTIME)
public @interface ActivityContext {
}
