/*
 * Shows the privacy consent dialog and records consent in the "privacy" shared preferences as the
 * app's versionName plus an agree flag, so isNeedShow asks again after any version change.
 * onCreateDialog inflates the layout, wires the cancel and agree buttons, and makes each
 * occurrence of the privacy title in both text blocks a blue clickable span that opens
 * PrivacyActivity. Callers set cancelListener and agreeListener before showing, and these run
 * after the matching button or back action.
 */
package com.zalvilio.smartvpn

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.zalvilio.smartvpn.databinding.DialogPrivacyBinding
import com.zalvilio.smartvpn.privacy.PrivacyActivity

import java.util.regex.Pattern

class PrivacyFragment : DialogFragment() {
    companion object {
        /**
         * One lazily created instance is shared by all callers, so listeners set on it stay until
         * they are replaced.
         */
        val instance by lazy { PrivacyFragment() }

        fun isNeedShow(context: Context): Boolean {
            val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            val sp = context.getSharedPreferences("privacy", Context.MODE_PRIVATE)
            // True when the stored version differs from the current one (including when none is
            // stored) or when agree was never set.
            return version != sp.getString("version", null) || !sp.getBoolean("agree", false)
        }
    }

    fun agree() {
        // Uses context!!, so call this only while the fragment is attached.
        val sp = context!!.getSharedPreferences("privacy", Context.MODE_PRIVATE)
        sp.edit().putString("version", context!!.packageManager.getPackageInfo(context!!.packageName, 0).versionName)
            .putBoolean("agree", true)
            .apply()
    }

    var cancelListener: Runnable? = null
    var agreeListener: Runnable? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mBinding: DialogPrivacyBinding =
            DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.dialog_privacy, null, false)

        val dialog = AlertDialog.Builder(requireContext())
            .setView(mBinding.root)
            .create()
        mBinding.cancel.setOnClickListener {
            // Dismisses first and then notifies, whereas agree below notifies before dismissing,
            // after the choice is saved.
            dialog.dismiss()
            cancelListener?.run()
        }
        mBinding.agree.setOnClickListener {
            agree()
            agreeListener?.run()
            dialog.dismiss()
        }

        setTextHighLightWithClick(mBinding.content, getString(R.string.privacy), requireActivity())
        setTextHighLightWithClick(mBinding.content2, getString(R.string.privacy2), requireActivity())

        // Only the buttons or back close it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }


    // Back cancels the dialog: nothing is written, as with the cancel button.
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.run()
    }

    private fun setTextHighLightWithClick(tv: TextView, text: String, context: Activity) {
        tv.isClickable = true
        tv.highlightColor = Color.BLUE
        // Without LinkMovementMethod the ClickableSpans would draw but would not receive taps.
        tv.movementMethod = LinkMovementMethod.getInstance()
        val spanText = SpannableString(text)
        findSpannableString(spanText, context.getString(R.string.privacy_title)) {
            PrivacyActivity.startActivity(context, "PrivacyPolicy")
        }
        tv.text = spanText
    }

    private fun findSpannableString(str: SpannableString, spanText: String, listener: View.OnClickListener) {
        // spanText is compiled as a pattern and each match gets its own span; no match leaves the
        // text plain.
        val p = Pattern.compile(spanText)
        val m = p.matcher(str)
        while (m.find()) {
            val start = m.start()  // 起始索引
            val end = m.end()  // 结束索引，要高亮显示的字符串不需要加1
            val clickSpan = MyClickSpan(listener)
            // 设置点击事件
            str.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Draws the span blue without an underline in place of the default link style and forwards
     * taps to the given listener.
     */
    class MyClickSpan(listener: View.OnClickListener?) : ClickableSpan() {
        // 这里获取外部传过来的点击事件
        private var mClickListener = listener
        private var mUnderLine = false
        private var mHighLightColor = Color.BLUE

        // 处理单击事件
        override fun onClick(widget: View) {
            if (mClickListener != null) {
                // 外部的点击事件也在这里执行
                mClickListener!!.onClick(widget)
            }
        }

        // 更新TextPaint绘制属性
        override fun updateDrawState(ds: TextPaint) {
            //setUnderlineText方法中“boolean”的值用于判断是否需要添加下划线
            ds.color = mHighLightColor //设置文字颜色
            ds.isUnderlineText = mUnderLine // 是否设置下划线
        }
    }
}
