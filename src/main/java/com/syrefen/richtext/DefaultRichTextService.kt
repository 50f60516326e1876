package com.syrefen.richtext

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import java.util.Locale
import java.util.concurrent.CancellationException
import kk.n_2
import kk.v_2
import dk.c_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger as Logger2

class DefaultRichTextService(private val context: Context) : Renderer {

  private val parser = n_2().apply {
    q().apply {
      E(true)
      J(true)
      I(false)
      O(true)
      N(true)
      L(true)
      H(true)
      Q(false)
      K("script,title")
    }
  }

  private val spanner = c_2(context).apply {
    p("a", LinkTagHandler())
    p("img", ImageTagHandler(context))
  }

  private fun buildStyleSheet(style: Style2): String {
    // A width of zero or less leaves out the image rule.
    val sizeImageMaxWidthStart = if (style.imageMaxWidth > 0) "img { max-width: ${style.imageMaxWidth}px }" else ""

    val html = """
      |<style>
      |  * { margin: 0px; font-size: ${style.textSizeNormal}px; }
      |  ol, ul { margin-left: ${style.listContentInset}px; }
      |  .textlarge, .textlarge * { font-size: ${style.textSizeLarge}px; }
      |  .textsmall, .textsmall * { font-size: ${style.textSizeSmall}px; }
      |  .textheader, .textheader * { font-weight: bold; }
      |  $sizeImageMaxWidthStart
      |</style>
      """.trimMargin()
    return html
  }

  override suspend fun create(html: String?, style: Style2): CharSequence = withContext(Dispatchers.Default) {
    if (html.isNullOrEmpty()) {
      return@withContext ""
    }
    // If parsing fails, this returns "" rather than throwing.
    var result: CharSequence = ""
    try {
      val htmlTrimmed = html.normalizedString(style)
      val spanned = spanner.d(htmlTrimmed)
      result = spanned.trim()
    } catch (error: CancellationException) {
      throw error
    } catch (error: Throwable) {
      Logger2.error(TAG, "Unable to parse rich text", error)
    }
    return@withContext result
  }

  override suspend fun createItems(html: String?, style: Style2): List<RichBlock> = withContext(Dispatchers.Default) {
    if (html.isNullOrEmpty()) {
      return@withContext emptyList<RichBlock>()
    }
    try {
      val htmlTrimmed = html.normalizedString(style)
      val root = parser.i(htmlTrimmed)
      val body = root.findChild("body")
      // Without a body child, the whole root becomes one text block and images are not split out.
      if (body == null) {
        val spanned = spanner.e(root, null)
        val spannedTrimmed = spanned.trim()
        return@withContext listOf(RichBlock.TextBlock(spannedTrimmed))
      }
      val items = body.parseBody().joinTextItems()
      return@withContext items.mapNotNull { item ->
        when (item) {
          is RichBlock.TextBlock -> {
            // Blank text blocks are dropped after trimming; images are kept as they are.
            val text = item.text.trim()
            if (text.isNotEmpty()) RichBlock.TextBlock(text) else null
          }

          is RichBlock.ImageBlock -> {
            item
          }
        }
      }.toList()
    } catch (error: CancellationException) {
      throw error
    } catch (error: Throwable) {
      Logger2.error(TAG, "Unable to parse rich text", error)
    }
    return@withContext emptyList()
  }

  private suspend fun SequenceScope<RichBlock>.emitTextItem(node: v_2) {
    val text = spanner.e(node, null)
    if (text.isNotEmpty()) {
      yield(RichBlock.TextBlock(text))
    }
  }

  // Merges consecutive text items into a single one; images are passed through as they are.
  private fun Sequence<RichBlock>.joinTextItems(): Sequence<RichBlock> = sequence {
    // The accumulator is flushed before every image and at the end, so order is kept.
    var accumulator: RichBlock.TextBlock? = null
    this@joinTextItems.forEach { item ->
      when (item) {
        is RichBlock.TextBlock -> {
          if (accumulator != null) {
            val previous = accumulator!!
            val spanBuilder = SpannableStringBuilder()
            spanBuilder.append(previous.text)
            spanBuilder.append(item.text)
            val spanText = SpannedString(spanBuilder)
            accumulator = RichBlock.TextBlock(spanText)
          } else {
            accumulator = item
          }
        }

        is RichBlock.ImageBlock -> {
          if (accumulator != null) {
            yield(accumulator!!)
            accumulator = null
          }
          yield(item)
        }

      }
    }
    if (accumulator != null) {
      yield(accumulator!!)
    }
  }

  // Splits a paragraph into text parts and images, keeping the paragraph's and its parent's headers for the text parts.
  private fun handleParagraph(node: v_2, parent: v_2): Sequence<RichBlock> = sequence {
    var paragraph: v_2? = null
    var current: v_2? = null
    val items = node.j()
    items.forEach { token ->
      val image = token.toImageBlock()
      if (image == null) {
        if (paragraph == null) {
          // The parent and paragraph headers are rebuilt after each image, so each text run
          // between images gets its own pair.
          paragraph = parent.copyHeader()
          current = node.copyHeader()
          paragraph?.e(current)
        }
        current?.e(token)
      } else {
        if (paragraph != null) {
          emitTextItem(paragraph!!)
          paragraph = null
          current = null
        }
        yield(image)
      }
    }
    if (paragraph != null) {
      emitTextItem(paragraph!!)
    }
  }

  private fun v_2.parseBody(): Sequence<RichBlock> = sequence {
    val nodes = j()
    nodes.forEach { node ->
      when {
        node is v_2 && node.d() == "p" -> {
          yieldAll(handleParagraph(node, this@parseBody))
        }

        // Style and meta nodes, including the ones added by normalizedString, are skipped so they
        // never show up as text.
        node is v_2 && node.d().let { it == "style" || it == "meta" } -> {}
        else -> {
          val image = node.toImageBlock()
          if (image != null) {
            yield(image)
          } else {
            // Each other node is wrapped separately; joinTextItems merges neighbouring text blocks
            // later.
            val paragraph = copyHeader().apply {
              e(node)
            }
            emitTextItem(paragraph)
          }
        }
      }
    }
  }

  private fun String.normalizedString(style: Style2): String {
    val bodyStartTag = "<body>"
    val bodyEndTeg = "</body>"
    // Lowercasing with Locale.US makes "<BODY>" match without depending on the device locale. A
    // tag with attributes, such as "<body class=x>", does not count as a body.
    val lcHtml = lowercase(Locale.US)
    val hasBody = lcHtml.contains(bodyStartTag) && lcHtml.contains(bodyEndTeg)
    val hasMetaCharset = lcHtml.contains("meta charset")
    // Input that already has a meta charset and both body tags is returned unchanged, with no
    // style sheet added.
    if (hasMetaCharset && hasBody) return this
    // For example, "<p>Hi</p>" becomes the style sheet, then the UTF-8 meta tag, then
    // "<body><p>Hi</p></body>".
    return buildStyleSheet(style) + (if (!hasMetaCharset) "<meta charset=\"UTF-8\">" else "") +
        if (!hasBody) "$bodyStartTag$this$bodyEndTeg" else this
  }

  private companion object {

    const val TAG = "RichText"
  }
}
