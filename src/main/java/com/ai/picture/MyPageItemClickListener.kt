/*
 * Forwards each call of this Int-and-record function unchanged to the held fragment's onItemClick.
 */
package com.ai.picture

import app.ai.model.AiHistoryRecord
import app.discover.picture.MyPageFragment

class MyPageItemClickListener(private val receiver: MyPageFragment) : Function2<Int, AiHistoryRecord, Unit> {

    override fun invoke(value: Int, record: AiHistoryRecord) = receiver.onItemClick(value, record)

}
