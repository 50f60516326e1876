package com.syrefen.privacy.ui

/**
 * The privacy terms screen: one page or a pager of pages, the acceptance text and the continue
 * button.
 */
interface TermsScreen {

    fun setAcceptText(text: CharSequence)

    fun setButtonEnabled(enabled: Boolean)

    fun setPage(page: PrivacyPolicyPage)

    fun setPages(pages: List<PrivacyPolicyPage>)
}
