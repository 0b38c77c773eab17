package cn.sylato.bean.json;

/**
 * Request of user/get_cloud_video_url.
 */
public class CVideoUrlBean {
}
