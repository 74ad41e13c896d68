/*
 * A Gson type token that lets JSON be parsed into List<Long>.
 */
package com.ixmedor.get_sub.ui.home

import com.google.gson.reflect.TypeToken

class LongListTypeToken : TypeToken<List<Long>>()
