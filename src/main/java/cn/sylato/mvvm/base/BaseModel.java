package cn.sylato.mvvm.base;

/**
 * Base of the data layer a BaseViewModel is given (the app's repositories extend it).
 */
public class BaseModel {
}
