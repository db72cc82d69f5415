/*
 * An activity with only BaseActivity's callback plumbing and no behaviour of its own.
 */
package com.zalvilio.smartvpn

class DialogAdActivity : BaseActivity()
