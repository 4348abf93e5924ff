/*
 * Defines string and integer constants shared across the app: course names and indexes, date
 * patterns, ad unit IDs, network error texts and a request code.
 */
package com.pelmedex.interviewquestion.utils

const val COURSE_ANDROID = "Android"
const val COURSE_JAVA = "Java"
const val COURSE_KOTLIN = "Kotlin"
const val COURSE_HR = "HR"
/**
 * QuestionService checks for this name to query favorite questions instead of one course.
 */
const val COURSE_FAVORITE = "Favorite"
const val COURSE = "Course"

/**
 * Day-month-year with a 12-hour clock and an AM/PM marker.
 */
const val APP_INSTALL_FORMAT = "dd-MM-yyyy hh:mm a"
const val CALENDER_FORMAT = "yyyy-MM-dd hh:mm:ss"

const val ANDROID = 0
const val JAVA = 1
const val KOTLIN = 2
const val HR = 3
const val FAVORITE = 4

const val ADMOB_BANNER_ID = "ca-app-pub-0000000000000000/0000000000"
const val ADMOB_FULL_SCREEN_ID = "ca-app-pub-0000000000000000/1111111111"
const val ADMON_FULL_SCREEN_ID_TEST = "ca-app-pub-3940256099942544/1033173712"



/** Network error messages*/
const val INTERNET_ERROR1 = "java.net.ConnectException: Failed to connect to"
const val INTERNET_ERROR2 = "java.net.UnknownHostException: Unable to resolve host"
const val INTERNET_ERROR_3 = "java.net.SocketException"
const val INTERNET_ERROR_4 = "javax.net.ssl.sslexception"

/** PERMISSION Code*/
const val REQUEST_APP_SETTINGS = 101
