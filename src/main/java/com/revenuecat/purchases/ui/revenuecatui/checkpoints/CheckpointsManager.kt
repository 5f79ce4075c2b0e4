package com.revenuecat.purchases.ui.revenuecatui.checkpoints

import android.app.Activity
import android.content.Intent
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.PurchasesException
import com.revenuecat.purchases.checkpoints.CheckpointResolution
import com.revenuecat.purchases.ui.revenuecatui.CustomVariableValue
import com.revenuecat.purchases.ui.revenuecatui.helpers.Logger
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CheckpointsManager {

    internal class PendingCall(
        val callId: String,
        val resolution: CheckpointResolution.MatchedWorkflow,
        val customVariables: Map<String, CustomVariableValue>,
        val paywallFinished: CompletableDeferred<CheckpointPaywallOutcome>,
    ) {
        var activity: WeakReference<Activity>? = null
        /**
         * If the Activity is destroyed before recordOutcome runs, the suspended caller receives
         * Dismissed.
         */
        var outcome: CheckpointPaywallOutcome = CheckpointPaywallOutcome.Dismissed
    }

    /**
     * Resolves a checkpoint and either returns the matched offering or presents the matched
     * paywall workflow over the current Activity.
     */
    suspend fun checkpoint(
        purchases: Purchases,
        identifier: String,
        params: CheckpointParams?,
    ): CheckpointResult = withContext(Dispatchers.Main) {
        val checkpointInfo = CheckpointInfo(identifier = identifier, params = params ?: CheckpointParams())
        checkpointListener?.onCheckpointHit(checkpointInfo)

        val rulesDimensionValues = checkpointInfo.params.customVariables
            .mapValues { (_, value) -> value.getAsRulesDimensionValue() }

        val result = when (val resolution = purchases.resolveCheckpoint(identifier, rulesDimensionValues)) {
            is CheckpointResolution.MatchedOffering -> {
                CheckpointResult.ReceivedOffering(checkpointInfo, resolution.offering)
            }
            is CheckpointResolution.MatchedWorkflow -> {
                val outcome = present(
                    purchases = purchases,
                    resolution = resolution,
                    customVariables = checkpointInfo.params.customVariables,
                )
                CheckpointResult.PaywallPresented(checkpointInfo = checkpointInfo, outcome = outcome)
            }
            is CheckpointResolution.NoAction -> {
                CheckpointResult.NoAction(checkpointInfo, resolution.reason.toResultReason())
            }
        }

        // This is skipped when present() throws, so a failed presentation gets onCheckpointHit
        // without onCheckpointCompleted.
        checkpointListener?.onCheckpointCompleted(checkpointInfo, result)
        result
    }

    private var pendingCall: PendingCall? = null

    @JvmSynthetic
    fun presentation(callId: String): CheckpointPresentation? =
        withPendingCall(callId) { pendingCall ->
            CheckpointPresentation(
                workflow = pendingCall.resolution.workflow,
                customVariables = pendingCall.customVariables,
            )
        }

    /**
     * Attaches the UI Activity to the active call — called when CheckpointWorkflowActivity starts.
     *
     * The Activity is stored as a [WeakReference] so it can be finished if the call is abandoned,
     * without keeping it from being garbage collected after the workflow ends.
     */
    @JvmSynthetic
    fun onPresentationStarted(callId: String, activity: Activity) {
        // For a stale callId the Activity is not attached, so abandon() cannot finish it.
        withPendingCall(callId) { pendingCall ->
            pendingCall.activity = WeakReference(activity)
        }
    }

    /**
     * Stores the terminal paywall outcome for the active call.
     */
    @JvmSynthetic
    fun recordOutcome(callId: String, outcome: CheckpointPaywallOutcome) {
        // An outcome recorded after the call has been taken is dropped.
        withPendingCall(callId) { pendingCall ->
            pendingCall.outcome = outcome
        }
    }

    /**
     * Resumes the suspended [present] call with the recorded outcome when the Activity is destroyed.
     *
     * [isChangingConfigurations] distinguishes a configuration change (rotation, theme switch) from
     * a genuine navigation exit (Activity finished, process death). Only a genuine exit must resume
     * the suspended call — a config change is immediately followed by a new Activity recreation with
     * the same [callId], so the pending call must be left intact in that case.
     */
    @JvmSynthetic
    fun onActivityDestroyed(callId: String, isChangingConfigurations: Boolean) {
        // A configuration change keeps the call pending so the recreated Activity with the same
        // callId can attach again. Only a real exit completes the deferred.
        if (!isChangingConfigurations) {
            // If already taken in present(), this is a no-op.
            take(callId)?.let { it.paywallFinished.complete(it.outcome) }
        }
    }

    private suspend fun present(
        purchases: Purchases,
        resolution: CheckpointResolution.MatchedWorkflow,
        customVariables: Map<String, CustomVariableValue>,
    ): CheckpointPaywallOutcome {
        // Failing here happens before anything is stored, so there is no pending call to clean up.
        val activity = purchases.currentActivity ?: presentationError(
            code = PurchasesErrorCode.ConfigurationError,
            message = "Cannot present checkpoint workflow: no started Activity found.",
        )

        val pendingCall = PendingCall(
            callId = UUID.randomUUID().toString(),
            resolution = resolution,
            customVariables = customVariables,
            paywallFinished = CompletableDeferred(),
        )

        // The check and the store happen under one lock, so of two concurrent callers exactly one
        // becomes the pending call and the other is rejected.
        val isAnotherRequestAlreadyInProgress = synchronized(this) {
            if (this.pendingCall == null) {
                // First call, store it.
                this.pendingCall = pendingCall
                false
            } else {
                true
            }
        }

        // This throws before the try block, so the call already in progress is left alone and only
        // this caller gets OperationAlreadyInProgressError.
        if (isAnotherRequestAlreadyInProgress) {
            presentationError(
                code = PurchasesErrorCode.OperationAlreadyInProgressError,
                message = "Another checkpoint workflow is already being presented.",
            )
        }

        // Everything below is covered by the catch blocks to guarantee that pendingCall is
        // always cleaned up before the exception leaves this function, regardless of which path
        // throws (startActivity failure, coroutine cancellation).

        return try {
            activity.startActivity(
                Intent(activity, CheckpointWorkflowActivity::class.java)
                    .putExtra("checkpoint_call_id", pendingCall.callId),
            )

            // This suspends until onActivityDestroyed completes the deferred on a real exit, or
            // until the coroutine is cancelled.
            pendingCall.paywallFinished.await()
        } catch (cancellationException: CancellationException) {
            // The enclosing coroutine (or scope) was cancelled while awaiting the result. Close the call
            // and finish the UI Activity if one was already attached.
            abandon(pendingCall.callId)
            // This catch must stay before the Exception catch, because CancellationException is an
            // Exception. Rethrowing it keeps cancellation from turning into a ConfigurationError.
            throw cancellationException
        } catch (exception: Exception) {
            // Unexpected infrastructure failure (e.g. ActivityNotFoundException from startActivity).
            // Close the call and let the error propagate upward.
            abandon(pendingCall.callId)
            presentationError(
                code = PurchasesErrorCode.ConfigurationError,
                message = "Failed to present checkpoint workflow: $exception",
            )
        }
    }

    /**
     * Removes the call for [callId] and finishes its Activity, if the call is still pending.
     */
    private fun abandon(callId: String) {
        // The Activity is held weakly, so if it has already been collected, nothing is finished.
        take(callId)?.activity?.get()?.finish()
    }

    /**
     * Removes and returns the pending call if [callId] still matches it.
     */
    private fun take(callId: String): PendingCall? = withPendingCall(callId) { pendingCall ->
        this.pendingCall = null
        pendingCall
    }

    /**
     * Executes [action] with the pending call only if its [PendingCall.callId] matches [callId],
     * executing it under this manager's lock. Returns null if the call id is stale (e.g { take() } already
     * cleared it), or if the pendingCall is no longer set.
     */
    private fun <T> withPendingCall(callId: String, action: (PendingCall) -> T): T? {
        synchronized(this) {
            // Validate id matches pendingCall before running action.
            val pendingCall = pendingCall?.takeIf { it.callId == callId } ?: return null
            return action(pendingCall)
        }
    }

    /**
     * These accessors share the manager's lock, so the listener may be set from any thread.
     */
    @get:Synchronized
    @set:Synchronized
    var checkpointListener: CheckpointListener? = null

    private fun presentationError(
        code: PurchasesErrorCode,
        message: String,
    ): Nothing {
        val purchasesError = PurchasesError(
            code = code,
            message = message,
        )

        // The error is logged before being thrown, so it is recorded even if the caller ignores
        // the exception.
        Logger.e(purchasesError.toString())
        throw PurchasesException(purchasesError)
    }
}

private fun CheckpointResolution.NoAction.Reason.toResultReason(): CheckpointResult.NoAction.Reason {
    // This when is exhaustive, so adding a resolution reason forces a matching result reason to be
    // mapped here.
    return when (this) {
        CheckpointResolution.NoAction.Reason.NO_MATCH -> CheckpointResult.NoAction.Reason.NO_MATCH
        CheckpointResolution.NoAction.Reason.CONFIGURATION_UNAVAILABLE ->
            CheckpointResult.NoAction.Reason.CONFIGURATION_UNAVAILABLE
        CheckpointResolution.NoAction.Reason.DISABLED -> CheckpointResult.NoAction.Reason.DISABLED
        CheckpointResolution.NoAction.Reason.UNKNOWN_CHECKPOINT ->
            CheckpointResult.NoAction.Reason.UNKNOWN_CHECKPOINT
    }
}
