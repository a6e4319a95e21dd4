#!/usr/bin/env bash
# Run by the Maven build (generate-sources). Unpacks the AARs that maven-dependency-plugin copied
# to target/aars, puts their classes on the class path (test-only ones in target/test-classes) and
# compiles the app's resources with the support library's through Debian's aapt: R classes into
# target/generated-sources/r, the resource apk Robolectric reads into target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target/classes target/test-classes target/generated-sources/r
res=()
packages=()
for aar in target/aars/*.aar; do
	dir="${aar%.aar}"
	rm -rf "$dir"
	unzip -q -o "$aar" -d "$dir"
	case "$(basename "$aar")" in
	androidx.test*)
		unzip -q -o "$dir/classes.jar" -d target/test-classes
		continue ;;
	esac
	[ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes
	[ -d "$dir/res" ] && res+=(-S "$dir/res")
	if [ -s "$dir/R.txt" ]; then
		packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
	fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
	-I /usr/share/android-framework-res/framework-res.apk \
	-S src/main/res "${res[@]}" -A src/main/assets \
	--extra-packages "$(IFS=:; echo "${packages[*]}")" \
	-J target/generated-sources/r -F target/resources.ap_
