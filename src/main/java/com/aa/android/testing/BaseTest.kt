/*
 * Gives local unit tests a shared setup: a Mockito rule that warns on unneeded stubbing, and a
 * before-each step that puts DebugLog in mock mode and installs the subclass's mocked application
 * in AALibUtils.
 */
package com.aa.android.testing

import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.DebugLog
import org.junit.Before
import org.junit.Rule
import org.mockito.junit.MockitoJUnit
import org.mockito.junit.MockitoRule
import org.mockito.quality.Strictness

/**
 * Base class for local unit tests.
 */
abstract class BaseTest {

    val tag: Class<BaseTest> = BaseTest::class.java

    @get:Rule
    val mockito: MockitoRule = MockitoJUnit.rule().strictness(Strictness.WARN)

    abstract val config: Config

    @Before
    fun setUp() {
        DebugLog.setMock(true)
        val app = config.app
        AALibUtils.get().setApplication(app)
    }

}
