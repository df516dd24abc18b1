/*
 * Turns BaseExpandableListAdapter's required methods into abstract llFaultTolerant counterparts
 * that subclasses implement. Each override passes its arguments straight to the counterpart and
 * returns the result. If the counterpart throws, the Throwable goes to llLogFailure and is then
 * rethrown unchanged, so the exception still reaches the list. The listener wrappers in this
 * package swallow failures, but these methods must return a value and have no fallback, so they
 * rethrow instead.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter

abstract class LLFaultTolerantExpandableListAdapter: BaseExpandableListAdapter() {

    /**
     * Positions are forwarded unchecked, so any range checks belong in llFaultTolerantGetChild.
     */
    override fun getChild(buildingListPosition: Int, levelListPosition: Int): Any {
        try {
            return llFaultTolerantGetChild(buildingListPosition, levelListPosition)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
            // Rethrowing keeps the failure visible after llLogFailure runs, because a method with
            // a non-Unit result has nothing else to return.
            throw throwable
        }
    }

    abstract fun llFaultTolerantGetChild(buildingListPosition: Int, levelListPosition: Int): Any

    override fun getChildId(buildingListPosition: Int, levelListPosition: Int): Long {
        try {
            return llFaultTolerantGetChildId(buildingListPosition, levelListPosition)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
            throw throwable
        }
    }

    abstract fun llFaultTolerantGetChildId(buildingListPosition: Int, levelListPosition: Int): Long

    /**
     * convertView may be null or a recycled view, and it is forwarded as is, so view reuse is up
     * to the subclass.
     */
    override fun getChildView(buildingListPosition: Int, levelListPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        try {
            return llFaultTolerantGetChildView(buildingListPosition, levelListPosition, isLastChild, convertView, parent)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
            throw throwable
        }
    }

    abstract fun llFaultTolerantGetChildView(buildingListPosition: Int, levelListPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View

    /**
     * The count returned here must match the child positions the subclass accepts, because the
     * list asks for children from 0 to count minus one.
     */
    override fun getChildrenCount(buildingListPosition: Int): Int {
        try {
            return llFaultTolerantGetChildrenCount(buildingListPosition)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
            throw throwable
        }
    }

    abstract fun llFaultTolerantGetChildrenCount(buildingListPosition: Int): Int

    override fun getGroup(buildingListPosition: Int): Any {
        try {
            return llFaultTolerantGetGroup(buildingListPosition)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
            throw throwable
        }
    }

    abstract fun llFaultTolerantGetGroup(buildingListPosition: Int): Any

    /**
     * Any failure while counting groups is handled like every other override: it is logged and
     * then rethrown to the list.
     */
    override fun getGroupCount(): Int {
        try {
            return llFaultTolerantGetGroupCount()
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
            throw throwable
        }
    }

    abstract fun llFaultTolerantGetGroupCount(): Int

    override fun getGroupId(buildingListPosition: Int): Long {
        try {
            return llFaultTolerantGetGroupId(buildingListPosition)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
            throw throwable
        }
    }

    abstract fun llFaultTolerantGetGroupId(buildingListPosition: Int): Long

    override fun getGroupView(buildingListPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        try {
            return llFaultTolerantGetGroupView(buildingListPosition, isExpanded, convertView, parent)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
            throw throwable
        }
    }

    abstract fun llFaultTolerantGetGroupView(buildingListPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View

    /**
     * The subclass's answer tells the list whether ids from getGroupId and getChildId stay tied to
     * the same items when the data changes.
     */
    override fun hasStableIds(): Boolean {
        try {
            return llFaultTolerantHasStableIds()
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
            throw throwable
        }
    }

    abstract fun llFaultTolerantHasStableIds(): Boolean

    /**
     * Both integers go straight to the subclass, and its result decides whether the list treats
     * that child as selectable.
     */
    override fun isChildSelectable(buildingName: Int, levelListPosition: Int): Boolean {
        try {
            return llFaultTolerantIsChildSelectable(buildingName, levelListPosition)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
            throw throwable
        }
    }

    abstract fun llFaultTolerantIsChildSelectable(buildingName: Int, levelListPosition: Int): Boolean
}
