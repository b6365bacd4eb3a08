#!/bin/sh -e
which aapt2 || { apt-get update; apt-get install -y aapt; }
mkdir -p target/aar && cd target
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>a</groupId><artifactId>a</artifactId><version>1</version><dependencies>'
  while IFS=: read g a v t c; do
    echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>${t:-jar}</type><classifier>$c</classifier></dependency>"
  done <../libraries.txt
  echo '</dependencies></project>'; } >pom.xml
mvn -q dependency:copy-dependencies -DoutputDirectory=lib
for f in lib/*.aar; do
  n=aar/${f#lib/} && unzip -qo $f -d $n
  [ -d $n/res ] && aapt2 compile --dir $n/res -o $n.zip
  p=$p:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $n/AndroidManifest.xml)
done
aapt2 compile --dir ../src/main/res -o app.zip
aapt2 link -I lib/android-all-*.jar --manifest ../src/main/AndroidManifest.xml -o app.ap_ --java gen \
  --extra-packages ${p#:} aar/*.zip app.zip
# The app's R.java is the one in src.
rm gen/com/eltator/R.java
cp=$(echo lib/*.jar aar/*/classes.jar | tr ' ' :)
java -cp $cp org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -cp $cp -d classes ../src/main/java ../src/test/java
javac -cp $cp:classes -d classes $(find ../src/main/java gen -name '*.java')
java -cp $cp:classes:../src/test/resources org.junit.runner.JUnitCore com.eltator.MainActivityTest
