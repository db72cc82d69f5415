/*
 * Declares an empty class with no fields or methods to hold data.
 */
package com.zalvilio.smartvpn.entity

class cfg
