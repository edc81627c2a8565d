// Stands in for the maker's Twitter client library: marker of an error that a failed request carries.
package com.norvalor.io.twitter.model;

public interface IError {

}
