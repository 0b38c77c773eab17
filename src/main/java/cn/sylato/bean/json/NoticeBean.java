package cn.sylato.bean.json;

/**
 * Request of the notice settings endpoints.
 */
public class NoticeBean {
}
