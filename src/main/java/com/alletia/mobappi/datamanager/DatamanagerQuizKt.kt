/*
 * Three quiz calls share one pattern: find the menu item whose id equals moduleId, build a service
 * from that item's urlWS, run the request synchronously inside background, then hand the outcome
 * to the listener inside main. An unknown moduleId or any caught Exception leaves the result null,
 * which the listener receives as an error with defaultError as its message.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.requests.BaseRequest
import com.alletia.mobappi.datamanager.requests.QuizDetailRequest
import com.alletia.mobappi.datamanager.requests.QuizResultRequest
import com.alletia.mobappi.datamanager.responses.QuizDetailResponse
import com.alletia.mobappi.datamanager.responses.QuizListResponse
import com.alletia.mobappi.helpers.getMenuConfig
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.BaseResponse
import kotlinx.coroutines.Job

fun quizList(moduleId:Int,listener:(isError:Boolean, message:String, result:QuizListResponse?)->Unit): Job {
    return background {
        // execute() waits for the reply and body() becomes the result, so a reply without a body
        // also ends up null.
        val result:QuizListResponse? = try {
            getMenuConfig().menuItems.find {
                it.id == moduleId
            }?.let {
                getMobappiService(it.urlWS).quizList(
                    BaseRequest(
                        moduleId
                    )
                ).execute().body()
            }
        }catch (e:Exception) {
            // Failures are logged under the SQuiz tag and become a null result rather than
            // escaping the job.
            e.elog("SQuiz")
            null
        }
        main {
            // isError is true unless a response arrived with isOk true; for example, a null result
            // gives isError true, message defaultError and result null.
            listener(!(result?.isOk ?: false), result?.getSafeMessage() ?: defaultError, result)
        }
    }
}

fun quizDetail(moduleId:Int,idQuiz:Int,listener:(isError:Boolean, message:String, result:QuizDetailResponse?)->Unit): Job {
    return background {
        val result:QuizDetailResponse? = try {
            getMenuConfig().menuItems.find {
                it.id == moduleId
            }?.let {
                getMobappiService(it.urlWS).quizDetail(
                    QuizDetailRequest(
                        idQuiz,
                        moduleId
                    )
                ).execute().body()
            }
        }catch (e:java.lang.Exception) {
            e.elog("SQuiz")
            null
        }
        main {
            listener(!(result?.isOk ?: false), result?.getSafeMessage() ?: defaultError, result)
        }
    }
}

fun quizResult(moduleId:Int,idQuiz:Int, answer:String, listener:(isError:Boolean, message:String, result:BaseResponse?)->Unit): Job {
    return background {
        val result:BaseResponse? = try {
            getMenuConfig().menuItems.find {
                it.id == moduleId
            }?.let {
                // The answer string is sent unchanged alongside idQuiz and moduleId.
                getMobappiService(it.urlWS).quizResult(
                    QuizResultRequest(
                        idQuiz,
                        answer,
                        moduleId
                    )
                ).execute().body()
            }
        }catch (e:java.lang.Exception) {
            e.elog("SQuiz")
            null
        }
        main {
            listener(!(result?.isOk ?: false), result?.getSafeMessage() ?: defaultError, result)
        }
    }
}
