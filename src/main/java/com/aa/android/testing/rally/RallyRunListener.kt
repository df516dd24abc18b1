/*
 * Reports JUnit outcomes for tests annotated with RallyTestCase, sending them as a single batch at
 * the end of the run. When such a test starts, a background IO coroutine looks up its test set
 * reference and stores it in refMap. When the test finishes, its verdict and an HTML summary go
 * into resultMap under the same id. processResults moves each result whose lookup has completed
 * into resultList, so a result may wait across several tests for its lookup. testRunFinished joins
 * every lookup job, drains what remains and sends resultList in one call.
 */
package com.aa.android.testing.rally

import com.aa.android.testing.rally.api.RallyApi
import com.aa.android.testing.rally.model.RallyBatchEntry
import com.aa.android.testing.rally.model.RallyTestSetObject
import com.aa.android.testing.rally.model.TestResultSummary
import com.aa.android.testing.rally.util.RallyDataBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.runner.Description
import org.junit.runner.Result
import org.junit.runner.notification.Failure
import org.junit.runner.notification.RunListener

class RallyRunListener : RunListener(){

    /**
     * Set by testFailure and read by the following testFinished to fill the failure message. It is
     * never cleared, but it is only read when the verdict is FAIL.
     */
    private var lastThrowable : Throwable? = null

    private val TAG = RallyRunListener::class.simpleName
    /**
     * Marker child added to a failed test's Description. testFinished picks the verdict by
     * checking for it, so no separate per-test failure flag is kept.
     */
    private val FAILED = Description.createTestDescription("failed", "failed")
    private val rallyApi = RallyApi()
    private val version = "2024.6.release"
    private val resultList = ArrayList<RallyBatchEntry>()

    /**
     * Maps a test case id to its looked-up test set reference and is written from IO coroutines. A
     * null value means the lookup finished without a reference, which still counts as complete.
     * Its lock also guards processResults.
     */
    private val refMap = HashMap<String, RallyTestSetObject?>()
    private val resultMap = HashMap<String, TestResultSummary>()
    /**
     * Every launched lookup, joined in testRunFinished so that no result is sent before its lookup
     * has ended.
     */
    private val lookupJobs = ArrayList<Job>()

    enum class RallyVerdict(val verdict : String){
        PASS("Pass"),
        FAIL("Fail")
    }

    /**
     * Builds the HTML notes, for example Test Class: FooTest, Test Method: bar, Verdict: Fail,
     * Message: the throwable's message, or "No message" when there is none. A PASS verdict stops
     * after the verdict line.
     */
    private fun generateSummaryForTestResult(description : Description, verdict: RallyVerdict, e: Throwable? = null) : String{
        val builder: StringBuilder = StringBuilder()
        builder.append("<b>Test Class:</b> ")
            .append(description.className)
            .append("</br>")
            .append("<b>Test Method:</b> ")
            .append(description.methodName)
            .append("</br>")
            .append("<b>Verdict:</b> ")
            .append(verdict.verdict)

        when (verdict) {
            RallyVerdict.FAIL -> {
                builder
                    .append("</br>")
                    .append("<b>Message:</b> ")
                    .append( e?.message ?: "No message"  )
            }
            else -> {
            }
        }

        return builder.toString()
    }

    private fun processResults() = synchronized(refMap) {
        val current = ArrayList<String>()

        resultMap.forEach { (id, result) ->
            // Only report results whose test set lookup has completed
            if (refMap.containsKey(id)) {
                current.add(id)
                // refMap[id] may be null here when the lookup failed or found no test set.
                resultList.add(RallyDataBuilder.createEntry(version, result.notes, result.verdict, id, refMap[id]))
            }
        }

        // Removal happens after the loop because removing from resultMap while iterating over it
        // would throw ConcurrentModificationException.
        current.forEach { id ->
            refMap.remove(id)
            resultMap.remove(id)
        }
    }

    override fun testFailure(failure: Failure?) {
        super.testFailure(failure)
        val description = failure?.description
        // testFinished reads this marker from the Description's children to choose FAIL.
        description?.addChild(FAILED)

        lastThrowable = failure?.exception
    }

    override fun testFinished(description: Description?) {
        super.testFinished(description)
        description?.let{ testDescription ->
            testDescription.annotations?.let { annotations ->
                val rtc = annotations.filterIsInstance<RallyTestCase>().firstOrNull()

                rtc?.let { rally ->
                    val verdict = when(testDescription.children.contains(FAILED)){
                        false -> RallyVerdict.PASS
                        true -> RallyVerdict.FAIL
                    }

                    val testResultSummary = TestResultSummary(verdict = verdict.verdict, notes = generateSummaryForTestResult(testDescription, verdict = verdict, e = lastThrowable))
                    // A repeated id replaces any earlier result that has not yet been processed.
                    resultMap.put(rally.id, testResultSummary)
                }
            }
        }

        // Flushes results whose lookups have already completed, so pairing happens as the run
        // proceeds rather than only at the end.
        processResults()

    }

    override fun testRunFinished(result: Result?) {
        super.testRunFinished(result)
        // Blocks the JUnit thread until every lookup job ends, then flushes the remaining results
        // before the single batch send.
        runBlocking {
            lookupJobs.forEach { it.join() }
            processResults()
            rallyApi.sendBatchResults(resultList)
        }
    }

    override fun testStarted(description: Description?) {
        super.testStarted(description)
        description?.let{ testDescription ->
            testDescription.annotations?.let { annotations ->
                val rtc = annotations.filterIsInstance<RallyTestCase>().firstOrNull()

                rtc?.let{ rally ->
                    lookupJobs.add(CoroutineScope(Dispatchers.IO).launch {
                        val testSetRef = try {
                            rallyApi.getTestSetRefForTestCase(rally.id)
                        } catch (e: Exception) {
                            null
                        }
                        synchronized(refMap) {
                            refMap[rally.id] = testSetRef
                        }
                    })
                }
            }
        }
    }
}
