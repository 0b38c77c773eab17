/*
 * Subclasses JCommonService with no added members, using its behaviour unchanged.
 */
package cn.sylato.push.jpush;

import cn.jpush.android.service.JCommonService;

public class CommonService extends JCommonService {
}
