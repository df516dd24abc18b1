/*
 * A JUnit rule that makes RxJava and RxAndroid run scheduled work synchronously on the calling
 * thread. Before the test body runs, it resets both plugin registries and then routes the
 * main-thread, io, new-thread and computation schedulers to one trampoline scheduler.
 */
package com.aa.android.testing

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement

class RxSchedulerRule : TestRule {

    companion object {
        private val SCHEDULER_INSTANCE: Scheduler = Schedulers.trampoline()
    }

    override fun apply(base: Statement, description: Description): Statement {
        return object : Statement() {
            @Throws(Throwable::class)
            override fun evaluate() {
                // Resetting first clears handlers set by earlier tests; nothing is reset after the
                // test, so these handlers stay until the next reset.
                RxAndroidPlugins.reset()
                RxAndroidPlugins.setInitMainThreadSchedulerHandler { SCHEDULER_INSTANCE }
                RxJavaPlugins.reset()
                RxJavaPlugins.setIoSchedulerHandler { SCHEDULER_INSTANCE }
                RxJavaPlugins.setNewThreadSchedulerHandler { SCHEDULER_INSTANCE }
                RxJavaPlugins.setComputationSchedulerHandler { SCHEDULER_INSTANCE }
                base.evaluate()
            }
        }
    }

}
