/*
 * Turns text markers such as {012} or {012.gif} into inline images loaded from the app's
 * expression assets. It also deletes an expression as one unit when backspacing in an editor. Each
 * matched marker is covered by an ExpressionSpan, which the delete method finds by type.
 */
package com.brivaza.sellerbuyer.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.brivaza.lib.util.DensityUtil;
import com.brivaza.lib.util.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天表情
 */
public final class ExpressionUtils {

    /**
     * Group 1 holds three digits with an optional .gif suffix, e.g. "{012}" gives "012" and
     * "{012.GIF}" gives "012.GIF".
     */
    public static final Pattern EXPRESSION_PATTERN = Pattern.compile("\\{(\\d{3}(?:\\.gif)?)\\}",
            Pattern.CASE_INSENSITIVE);

    /**
     * 构建一个带表情的 SpannableStringBuilder 对象
     */
    public static SpannableStringBuilder buildExpressionText(Context context, CharSequence text) {
        // The default image size is 28 dp converted to pixels for the device's density.
        return buildExpressionTextSized(context, text,
                DensityUtil.dipToPx(context, 28.0F));
    }

    /**
     * 构建一个带表情的 SpannableStringBuilder 对象
     * @param fontSizeInPx 生成的表情图大小
     */
    public static SpannableStringBuilder buildExpressionTextSized(Context context, CharSequence text,
                                                                  int fontSizeInPx) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The matcher scans the builder itself; setting spans doesn't change its characters, so
        // match positions stay valid.
        Matcher matcher = EXPRESSION_PATTERN.matcher(builder);
        while (matcher.find()) {
            // Lowercasing and then adding the suffix maps both marker forms to one asset name,
            // e.g. "012.GIF" and "012" both become "012.gif".
            String expName = matcher.group(1).toLowerCase(Locale.getDefault());
            if (!expName.endsWith(".gif")) {
                expName += ".gif";
            }
            InputStream is = null;
            // If the asset can't be opened, that marker stays plain text and the loop goes on to
            // the next match.
            try {
                is = context.getAssets().open("expression/" + expName, AssetManager.ACCESS_BUFFER);
                if (is != null) {
                    BitmapDrawable exp = new BitmapDrawable(context.getResources(), is);
                    // The bounds draw every image as a square of the given size, whatever the
                    // asset's own pixel size.
                    exp.setBounds(0, 0, fontSizeInPx, fontSizeInPx);
                    builder.setSpan(new ExpressionSpan(exp), matcher.start(),
                            matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    is.close();
                }

            } catch (IOException e) {
            } finally {
                StreamUtils.closeInput(is);
            }
        }
        return builder;
    }

    /**
     * 删除光标之前的表情
     */
    public static void deleteExpressionBeforeCursor(Editable editable) {
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        // With no selection, the one character before the cursor is removed, widened back to the
        // start of any expression span touching it; with a selection, the selected text is
        // removed.
        if (start == end) {
            if (start > 0) {
                int position = start - 1;
                int currentPos = position;
                ExpressionSpan[] spans = editable.getSpans(currentPos, end,
                        ExpressionSpan.class);
                if (spans != null) {
                    for (Object span : spans) {
                        // Example: the cursor is at 10 and a span covers 5 to 10. The span
                        // overlapping 9 to 10 starts at 5, so delete(5, 10) removes the whole
                        // marker.
                        currentPos = Math.min(editable.getSpanStart(span),
                                currentPos);
                    }
                }

                editable.delete(currentPos, end);
            }
        } else {
            editable.replace(start, end, "");
        }
    }
}
