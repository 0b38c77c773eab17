/*
 * Casts the command to com.vivo.push.b.i, reports its values through e_2, then posts an e task
 * through m_2.b.
 */
package com.vivo.push.d;

import android.text.TextUtils;

import com.vivo.push.e_2;

final class d
  extends z
{
  d(com.vivo.push.o command)
  {
    super(command);
  }
  
  @Override
  protected final void a(com.vivo.push.o command)
  {
    com.vivo.push.b.i message = (com.vivo.push.b.i)command;
    final String value = message.e();
    e_2.a().a(message.g(), message.h(), new Object[] { value });
    // The extra e_2 call runs only when g() is empty and e() is not.
    if ((TextUtils.isEmpty(message.g())) && (!TextUtils.isEmpty(value))) {
      e_2.a().a(value);
    }
    com.vivo.push.m_2.b(new e(this, value, message));
  }
}
