/*
 * Walks a commonmark node tree and writes its text into one SpannableBuilder, turning block
 * structure into newlines. Block visits call blockStart before their children and blockEnd after
 * them, so the blank line between blocks is added only when a sibling follows. Node types the
 * visitor does not render are reported by name through logUnsupportedMarkdown, and some of them
 * still have their children visited. The Util companion holds the newline, list-depth and span
 * helpers that subclasses share with these visits.
 */
package com.dradalin.chatsdk.lib.markdown.base

import androidx.annotation.VisibleForTesting
import com.dradalin.chatsdk.lib.markdown.core.MarkwonTheme
import com.dradalin.chatsdk.lib.markdown.core.SpannableBuilder
import org.commonmark.node.BulletList
import org.commonmark.node.CustomBlock
import org.commonmark.node.CustomNode
import org.commonmark.node.Document
import org.commonmark.node.HardLineBreak
import org.commonmark.node.HtmlBlock
import org.commonmark.node.HtmlInline
import org.commonmark.node.Image
import org.commonmark.node.LinkReferenceDefinition
import org.commonmark.node.ListBlock
import org.commonmark.node.ListItem
import org.commonmark.node.Node
import org.commonmark.node.OrderedList
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.Text
import org.commonmark.node.Visitor

internal abstract class BaseNodeVisitor(
    val theme: MarkwonTheme,
    val logUnsupportedMarkdown: (tag: String) -> Unit,
) : Visitor {
    /**
     * The single output buffer for a traversal; every visit appends to it, and callers read it
     * after the tree has been visited.
     */
    val builder: SpannableBuilder = SpannableBuilder()

    override fun visit(bulletList: BulletList) {
        Util.blockStart(builder)
        visitChildren(parent = bulletList)
        Util.blockEnd(node = bulletList, builder = builder)
    }

    override fun visit(document: Document) {
        visitChildren(parent = document)
    }

    override fun visit(hardLineBreak: HardLineBreak) {
        Util.ensureNewLine(builder)
    }

    override fun visit(htmlInline: HtmlInline) {
        logUnsupportedMarkdown("HtmlInline")
    }

    override fun visit(htmlBlock: HtmlBlock) {
        logUnsupportedMarkdown("HtmlBlock")
    }

    override fun visit(image: Image) {
        logUnsupportedMarkdown("Image")
    }

    override fun visit(orderedList: OrderedList) {
        Util.blockStart(builder)
        visitChildren(parent = orderedList)
        Util.blockEnd(node = orderedList, builder = builder)
    }

    override fun visit(paragraph: Paragraph) {
        // A paragraph directly inside an item of a tight list adds no block newlines, so
        // consecutive items stay on adjacent lines without a blank line between them.
        val inTightList = Util.isInTightList(paragraph = paragraph)
        if (!inTightList) {
            Util.blockStart(builder)
        }
        visitChildren(parent = paragraph)
        if (!inTightList) {
            Util.blockEnd(node = paragraph, builder = builder)
        }
    }

    override fun visit(softLineBreak: SoftLineBreak) {
        // A soft break becomes one space, joining wrapped source lines into one output line.
        builder.append(' ')
    }

    override fun visit(text: Text) {
        builder.append(text.literal)
    }

    override fun visit(linkReferenceDefinition: LinkReferenceDefinition) {
        logUnsupportedMarkdown("LinkReferenceDefinition")
        // Logging does not skip the subtree; any children are still visited and can still append
        // text.
        visitChildren(parent = linkReferenceDefinition)
    }

    override fun visit(customBlock: CustomBlock) {
        logUnsupportedMarkdown("CustomBlock")
        visitChildren(parent = customBlock)
    }

    override fun visit(customNode: CustomNode) {
        logUnsupportedMarkdown("CustomNode")
        visitChildren(parent = customNode)
    }

    fun visitChildren(parent: Node) {
        // Copy of Node.next because child might be unlinked during visitation
        var child: Node? = parent.firstChild
        while (child != null) {
            val next: Node? = child.next
            child.accept(this)
            child = next
        }
    }

    companion object Util {
        fun blockStart(builder: SpannableBuilder) {
            ensureNewLine(builder)
        }

        fun blockEnd(
            node: Node,
            builder: SpannableBuilder,
        ) {
            // For example, with "abc" in the builder and a following sibling, ensureNewLine gives
            // "abc\n" and forceNewLine gives "abc\n\n", a blank line. The last block adds nothing,
            // so no trailing newlines are left.
            if (hasNext(node)) {
                ensureNewLine(builder)
                forceNewLine(builder)
            }
        }

        fun ensureNewLine(builder: SpannableBuilder) {
            val length: Int = builder.length
            // An empty builder gets no newline, so output never starts with one, and a builder
            // already ending in a newline is left alone.
            if (length > 0 &&
                '\n' != builder.lastChar
            ) {
                forceNewLine(builder)
            }
        }

        /**
         * Counts ListItem ancestors: text in an item of a list nested inside another item gives 2,
         * and a node outside any list gives 0.
         */
        fun listLevel(node: Node): Int {
            var parent: Node? = node.parent
            var level = 0
            while (parent != null) {
                if (parent is ListItem) {
                    level++
                }
                parent = parent.parent
            }
            return level
        }

        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        fun isInTightList(paragraph: Paragraph): Boolean {
            // Only the exact shape paragraph, then its parent, then a ListBlock grandparent
            // counts; a null parent or any other grandparent returns false.
            val parent: Node? = paragraph.parent
            if (parent != null) {
                val gramps = parent.parent
                if (gramps is ListBlock) {
                    return gramps.isTight
                }
            }
            return false
        }

        /**
         * Spans cover start up to the builder's current end, so call this after appending the
         * content, with start taken from length beforehand.
         */
        fun setSpans(
            builder: SpannableBuilder,
            start: Int,
            spans: Any?,
        ) {
            SpannableBuilder.setSpans(
                builder,
                spans,
                start,
                builder.length,
            )
        }

        fun length(builder: SpannableBuilder): Int = builder.length

        fun hasNext(node: Node): Boolean = node.next != null

        private fun forceNewLine(builder: SpannableBuilder) {
            builder.append('\n')
        }
    }
}
